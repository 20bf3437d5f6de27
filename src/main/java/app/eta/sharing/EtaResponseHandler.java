/*
 * Runs on the UI thread with the fetch result: on success it stores the share URL and ETA id on
 * the controller, opens the service socket for that id and offers the share text through the
 * system chooser. Any exception, such as a missing "url" or "id" key in an empty result or a
 * URISyntaxException from connect, returns the controller to the not-sharing state and shows a
 * connection error.
 */
package app.eta.sharing;

import lu.rtl.newmedia.rtltrafic.R;

import app.util.LocalizedText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;
import org.jetbrains.anko.AnkoAsyncContext;

public final class EtaResponseHandler extends Lambda implements Function1 {
	public final AnkoAsyncContext asyncContext;
	public final JSONObject result;
	public final EtaFetchTask fetchTask;

	public EtaResponseHandler(EtaFetchTask etaFetchTask, AnkoAsyncContext receiver, JSONObject result) {
		super(1);
		this.fetchTask = etaFetchTask;
		this.asyncContext = receiver;
		this.result = result;
	}

	@Override
	public Object invoke(Object obj) {
		// The argument is only checked for null; all state is reached through the fetch task's
		// controller.
		if ((EtaShareController) obj != null) {
			try {
				String url = this.result.getString("url");
				EtaShareController.access$setShareUrl$p(this.fetchTask.controller, url);
				EtaShareController.access$setEtaId$p(this.fetchTask.controller, this.result.getString("id"));
				EtaSharingService etaSharingService = EtaShareController.access$getEtaSharingService$p(this.fetchTask.controller);
				String etaId = EtaShareController.access$getEtaId$p(this.fetchTask.controller);
				if (etaId != null) {
					// The socket's connect listener, not this handler, starts the periodic
					// location reports.
					etaSharingService.connect(etaId);
					EtaShareController controller = this.fetchTask.controller;
					String string = this.fetchTask.controller.context.getString(R.string.eta_sharing_text, this.fetchTask.address, this.fetchTask.arrivalTime, url);
					Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026Adress, arrivalTime, url)");
					EtaShareController.access$shareText(controller, string);
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			} catch (Exception e) {
				// Clearing both values and the flag lets the next button press start a new share
				// instead of calling stop.
				EtaShareController.access$setShareUrl$p(this.fetchTask.controller, null);
				EtaShareController.access$setEtaId$p(this.fetchTask.controller, null);
				EtaShareController controller = this.fetchTask.controller;
				controller.sharing = false;
				EtaShareController.access$getShareEtaButton$p(controller).setText(this.fetchTask.mapFragmentView.getResources().getText(R.string.share_eta));
				LocalizedText.logException("Couldn't find URL or ID in data fetched for ETA-Sharing ", e, this.asyncContext);
				EtaShareController.access$showConnectionError(this.fetchTask.controller);
			}
		} else {
			Intrinsics.checkNotNullParameter(null, "it");
			throw null;
		}
		return Unit.INSTANCE;
	}
}
