/*
 * Drives the share-ETA button: shareClicked either stops a running share or starts EtaFetchTask,
 * whose EtaResponseHandler fills in etaId and shareUrl, connects the EtaSharingService and opens
 * the share chooser. The sharing flag, etaId and the stored button are shared between these steps,
 * and the static access$ methods are how the task and handler read and write them. Instances come
 * from the Companion holder, built with EtaShareControllerFactory.
 */
package app.eta.sharing;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import lu.rtl.newmedia.rtltrafic.R;

import app.util.singleton.SingletonHolder;
import app.model.TripState;
import app.factory.ContextWindowView;
import org.jetbrains.anko.AsyncKt;
import route.RouteProgress2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import nl.talririx.views.nightmode.NightmodeTextView;

public final class EtaShareController {
	public static final EtaShareControllerHolder Companion = new EtaShareControllerHolder((DefaultConstructorMarker) null);
	public final EtaSharingService etaSharingService;
	public final Context context;
	/**
	 * Null until a fetch succeeds; stop only sends a status when it is set.
	 */
	public String etaId;
	public NightmodeTextView shareEtaButton;
	public String shareUrl;
	/**
	 * True from the click that starts a fetch until stop or a failed fetch clears it.
	 */
	public boolean sharing;

	public static final class EtaShareControllerHolder extends SingletonHolder<EtaShareController> {
		public EtaShareControllerHolder(DefaultConstructorMarker $constructor_marker) {
			super(EtaShareControllerFactory.INSTANCE);
		}
	}

	public EtaShareController(Context context, DefaultConstructorMarker $constructor_marker) {
		this.context = context;
		this.etaSharingService = EtaSharingService.Companion.getInstance(this.context);
	}

	public static final EtaSharingService access$getEtaSharingService$p(EtaShareController controller) {
		return controller.etaSharingService;
	}

	public static final String access$getEtaId$p(EtaShareController controller) {
		return controller.etaId;
	}

	/**
	 * Throws if read before shareClicked has stored a button.
	 */
	public static final NightmodeTextView access$getShareEtaButton$p(EtaShareController controller) {
		NightmodeTextView button = controller.shareEtaButton;
		if (button == null) {
			Intrinsics.throwUninitializedPropertyAccessException("shareEtaButton");
			throw null;
		}
		return button;
	}

	public static final void access$showConnectionError(EtaShareController controller) {
		Toast.makeText(controller.context, R.string.share_eta_connection_failed_title, Toast.LENGTH_LONG).show();
	}

	public static final void access$setEtaId$p(EtaShareController controller, String etaId) {
		controller.etaId = etaId;
	}

	public static final void access$setShareUrl$p(EtaShareController controller, String shareUrl) {
		controller.shareUrl = shareUrl;
	}

	public static final void access$shareText(EtaShareController controller, String text) {
		controller.shareText(text);
	}

	/**
	 * The text goes in as EXTRA_TEXT with a localized subject, and the user picks the target app
	 * from a chooser.
	 */
	public final void shareText(String text) {
		Intent intent = new Intent();
		intent.setAction("android.intent.action.SEND");
		intent.putExtra("android.intent.extra.TEXT", text);
		intent.putExtra("android.intent.extra.SUBJECT", this.context.getString(R.string.share_eta_subject));
		intent.setType("text/plain");
		// The new-task flag below lets startActivity work from a Context that is not an Activity,
		// which this field's type allows.
		Context context = this.context;
		// 268435456 is Intent.FLAG_ACTIVITY_NEW_TASK
		context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_eta_title)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK), null);
	}

	/**
	 * The share button: a running share is closed; otherwise a link to the current route's
	 * destination and arrival time is requested in the background and shared (EtaFetchTask).
	 * Without a current route with a destination nothing happens.
	 */
	public final void shareClicked(View view) {
		if (this.sharing) {
			stop(TripState.CLOSED);
			return;
		}
		RouteProgress2 route = ContextWindowView.getInstance(this.context).currentRoute();
		if (route == null || route.route == null || route.route.getDestination() == null) {
			return;
		}
		this.sharing = true;
		// A previous share's id is cleared, so a click during this fetch finds no id and its stop
		// call changes nothing.
		this.etaId = null;
		// Kept so the response handler can restore the button's label if the fetch fails.
		this.shareEtaButton = (NightmodeTextView) view;
		AsyncKt.doAsync(this, null, new EtaFetchTask(this, route.route.getDestination(), route.getEtaUtc(), route.getRouteName(), route.getArrivalTime(), view));
	}

	public final void stop(TripState reason) {
		if (reason == null) {
			Intrinsics.checkNotNullParameter(null, "reason");
			throw null;
		}
		// With a null id, while a fetch is pending or after one failed, nothing is sent and
		// sharing stays as it is.
		String currentEtaId = this.etaId;
		if (currentEtaId != null) {
			this.etaSharingService.updateStatus(currentEtaId, reason);
			this.sharing = false;
		}
	}
}
