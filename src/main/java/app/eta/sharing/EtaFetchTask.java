/*
 * Background step of starting an ETA share: it posts the destination coordinates and ETA as JSON
 * to the configured ETA endpoint, parses the reply and hands the parsed object to
 * EtaResponseHandler on the UI thread. A failure in the request or the parsing is logged and
 * becomes an empty JSON object, so the handler, not this task, decides that the share failed.
 */
package app.eta.sharing;

import android.content.Context;
import android.view.View;

import com.google.android.gms.maps.model.LatLng;

import lu.rtl.newmedia.rtltrafic.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.config.contract.AppUtils.Helpers;
import n.a.f.q.net.WebserviceClient;
import app.config.contract.AppUtils;
import app.util.LocalizedText;
import org.jetbrains.anko.AnkoAsyncContext;
import org.jetbrains.anko.AsyncKt;

import org.json.JSONObject;

public final class EtaFetchTask extends Lambda implements Function1 {
	public final String address;
	public final String arrivalTime;
	public final LatLng destination;
	public final String eta;
	public final View mapFragmentView;
	public final EtaShareController controller;

	public EtaFetchTask(EtaShareController etaShareController, LatLng latLng, String eta, String address, String arrivalTime, View view) {
		super(1);
		this.controller = etaShareController;
		this.destination = latLng;
		this.eta = eta;
		this.address = address;
		this.arrivalTime = arrivalTime;
		this.mapFragmentView = view;
	}

	@Override
	public Object invoke(Object obj) {
		// The argument is the context that Anko's doAsync passes in; a null one is rejected at the
		// end of the method.
		try {
			AnkoAsyncContext asyncContext = (AnkoAsyncContext) obj;
			String response = null;
			if (asyncContext != null) {
				JSONObject dataToSend = new JSONObject();
				dataToSend.put("destination_lat", this.destination.latitude);
				dataToSend.put("destination_lng", this.destination.longitude);
				dataToSend.put("eta", this.eta);
				try {
					// A failure here, including the null-context branch below, is caught by the
					// catch that follows, so response stays null and the method carries on.
					WebserviceClient client = AppUtils.Helpers.getRouteDatabase(this.controller.context);
					Context context = this.controller.context;
					if (context != null) {
						String url = context.getString(R.string.url_eta_api);
						Intrinsics.checkNotNullExpressionValue(url, "context.getString(R.string.url_eta_api)");
						String body = dataToSend.toString();
						Intrinsics.checkNotNullExpressionValue(body, "dataToSend.toString()");
						response = WebserviceClient.postData$default(client, url, body, "application/json", null, 8);
					} else {
						Intrinsics.checkNotNullParameter(null, "context");
						throw null;
					}
				} catch (Throwable e) {
					LocalizedText.logException("Exception getting result: ", e, asyncContext);
				}
				JSONObject result;
				try {
					// A null response becomes "{}", so a failed request gives an empty object
					// whose missing "url" key sends the handler down its error path.
					result = new JSONObject(response != null ? response : "{}");
				} catch (Throwable e) {
					Helpers.logError(asyncContext, "Result is invalid json: " + response);
					result = new JSONObject();
				}
				// The handler is queued through AsyncKt.uiThread with the receiver; the UI is updated
				// there, not in this task.
				AsyncKt.uiThread(asyncContext, new EtaResponseHandler(this, asyncContext, result));
				return Unit.INSTANCE;
			}
			Intrinsics.checkNotNullParameter(null, "receiver$0");
			throw null;
		} catch (Throwable thrown) {
			// Anything not caught above, such as a JSONException from building the request body,
			// is rethrown unchanged.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions (e.g. JSONException) without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
