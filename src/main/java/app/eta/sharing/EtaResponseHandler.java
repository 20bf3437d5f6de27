package app.eta.sharing;

import lu.rtl.newmedia.rtltrafic.R;

import app.util.LocalizedText;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import org.json.JSONObject;
import org.jetbrains.anko.AnkoAsyncContext;

/**
 * Runs the server response against the controller: it either starts sharing or rolls the state
 * back.
 */
public final class EtaResponseHandler extends Lambda implements Function1 {
	public final AnkoAsyncContext $receiver$0;
	public final JSONObject $result;
	public final EtaFetchTask this$0;

	public EtaResponseHandler(EtaFetchTask etaFetchTask, AnkoAsyncContext receiver, JSONObject result) {
		super(1);
		this.this$0 = etaFetchTask;
		this.$receiver$0 = receiver;
		this.$result = result;
	}

	@Override
	public Object invoke(Object obj) {
		if ((EtaShareController) obj != null) {
			try {
				// getString throws when "url" or "id" is missing, and an empty result of "{}" from
				// a failed request ends up in the catch block.
				String url = this.$result.getString("url");
				EtaShareController.access$setShareUrl$p(this.this$0.this$0, url);
				EtaShareController.access$setEtaId$p(this.this$0.this$0, this.$result.getString("id"));
				EtaSharingService etaSharingService = EtaShareController.access$getEtaSharingService$p(this.this$0.this$0);
				String etaId = EtaShareController.access$getEtaId$p(this.this$0.this$0);
				if (etaId != null) {
					// The socket is opened before the share sheet appears, so location reports
					// start whatever the user picks.
					etaSharingService.connect(etaId);
					EtaShareController controller = this.this$0.this$0;
					String string = this.this$0.this$0.context.getString(R.string.eta_sharing_text, this.this$0.$address, this.this$0.$arrivalTime, url);
					Intrinsics.checkNotNullExpressionValue(string, "context.getString(R.stri\u2026Adress, arrivalTime, url)");
					EtaShareController.access$shareText(controller, string);
				} else {
					Intrinsics.throwNpe();
					throw null;
				}
			} catch (Exception e) {
				// Clears url and id so that a later stop() sends no status for a share that never
				// started.
				EtaShareController.access$setShareUrl$p(this.this$0.this$0, null);
				EtaShareController.access$setEtaId$p(this.this$0.this$0, null);
				EtaShareController controller = this.this$0.this$0;
				controller.sharing = false;
				// Puts the button back to its idle label, undoing the "sharing" state.
				EtaShareController.access$getShareEtaButton$p(controller).setText(this.this$0.$mapFragmentView.getResources().getText(R.string.share_eta));
				LocalizedText.logException("Couldn't find URL or ID in data fetched for ETA-Sharing ", e, this.$receiver$0);
				EtaShareController.access$showConnectionError(this.this$0.this$0);
			}
		} else {
			Intrinsics.checkNotNullParameter(null, "it");
			throw null;
		}
		return Unit.INSTANCE;
	}
}
