/*
 * Builds a JSON body with a user object and a report object from the ReportActivity's state, then
 * encodes it with BitStringEncoder. It posts the result as text/plain, with an Authorization
 * header, to the reports URL. The reply counts as success only when its status is "success", and
 * any other reply is logged as a failed report. Failures in encoding, sending or parsing the reply
 * are logged and replaced with defaults; other exceptions are rethrown.
 */
package app.listeners.report;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.data.BitStringEncoder;
import app.logging.ReportLogger;
import app.model.ItemSource;
import n.a.f.q.net.WebserviceClient;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import nl.talririx.controllers.activities.report.ReportActivity;

/**
 * Extends Kotlin's Lambda with arity 1 so Kotlin code can call it as a one-argument function. The
 * argument is used only as the target of log calls.
 */
public final class ReportSubmitTask extends Lambda implements Function1 {
	public final ReportActivity activity;

	public ReportSubmitTask(ReportActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public Object invoke(Object receiver) {
		try {
			String result=null;
			// 0) User
			JSONObject user = new JSONObject();
			user.put("uid", activity.getReportDeviceId());
			user.put("language", activity.getLanguage());
			JSONArray route = new JSONArray();
			// The GPS path must be non-null; a null list throws here and is rethrown by the outer
			// catch.
			ArrayList<Location> gpsPath = activity.getGpsPath();
			for (Location location : gpsPath) {
				JSONArray point = new JSONArray();
				// Each point is stored as [longitude, latitude], in that order. The
				// double-to-float cast keeps about seven significant digits, so 6.1296751 becomes
				// roughly 6.129675.
				point.put((Float)((float)location.getLongitude()));
				point.put((Float)((float)location.getLatitude()));
				route.put(point);
			}

			user.put("gps_path", route);
			// getUserLocation and, further down, getReportType and getReportLocation must be
			// non-null, or a NullPointerException goes to the outer catch.
			Location userLocation = activity.getUserLocation();
			user.put("altitude", userLocation.getAltitude());
			userLocation = activity.getUserLocation();
			user.put("speed", Float.valueOf(userLocation.getSpeed()));
			user.put("app_usage_mins", activity.getAppUsageMin());
			user.put("app_started_times", activity.getAppStartUpCount());
			// The userid key is omitted entirely for anonymous users rather than sent as null.
			if(activity.getReportUserId() != null) {
				user.put("userid", activity.getReportUserId());
			}

			// 1) Report
			JSONObject report = new JSONObject();
			report.put("country_code", CountryHelper.getCountryCode(activity.getCountryId()));
			ItemSource reportType = activity.getReportType();
			report.put("type_id", reportType.typeId);
			Location reportLocation = activity.getReportLocation();
			report.put("longitude", (Float)((float)reportLocation.getLongitude()));
			reportLocation = activity.getReportLocation();
			report.put("latitude", (Float)((float)reportLocation.getLatitude()));
			// TextUtils.isEmpty is true for both null and "", so empty optional strings are left
			// out of the JSON instead of sent as empty values.
			if(!TextUtils.isEmpty((CharSequence)activity.getDescription())) {
				report.put("description", activity.getDescription());
			}

			if(!TextUtils.isEmpty((CharSequence)activity.getRoad())) {
				report.put("road", activity.getRoad());
			}

			if(!TextUtils.isEmpty((CharSequence)activity.getDirection())) {
				report.put("direction", activity.getDirection());
			}

			// This single variable is reused for affected lanes, both bearings and max speed. Each
			// key is written only when its getter returns non-null.
			Integer affectedLanes;
			if(activity.getAffectedLanes() != null) {
				affectedLanes = activity.getAffectedLanes();
				report.put("affected_lanes", affectedLanes.intValue());
			}

			if(activity.getBearing1() != null) {
				affectedLanes = activity.getBearing1();
				report.put("bearing1", affectedLanes.intValue());
			}

			if(activity.getBearing2() != null) {
				affectedLanes = activity.getBearing2();
				report.put("bearing2", affectedLanes.intValue());
			}

			if(!TextUtils.isEmpty((CharSequence)activity.getFreeText())) {
				report.put("freetext", activity.getFreeText());
			}

			if(!TextUtils.isEmpty((CharSequence)activity.getPhotoUrl())) {
				report.put("photo_url", activity.getPhotoUrl());
			}

			if(activity.getMaxSpeed() != null) {
				affectedLanes = activity.getMaxSpeed();
				report.put("max_speed", affectedLanes.intValue());
			}

			JSONObject reportJson = new JSONObject();
			reportJson.put("user", user);
			reportJson.put("report", report);

			String sendDataEncrypted;
			try {
				sendDataEncrypted = BitStringEncoder.encodeToBits(reportJson.toString());
			} catch (Throwable e) {
				AppUtils.Helpers.logError(receiver, "Error encrypting: " + e.getMessage());
				// If encoding fails, an empty body is still posted, so the request goes out even
				// without data.
				sendDataEncrypted = "";
			}

			try {
				WebserviceClient client = app.config.contract.AppUtils.Helpers.getRouteDatabase(this.activity);
				Context context = this.activity.getApplicationContext();
				int urlId = R.string.url_reports_prod;
				String baseUrl = context.getString(urlId);
				Map headers = Collections.singletonMap("Authorization", AppUtils.Helpers.getDecodedString(this.activity.getApplicationContext(), R.string.key_reports));
				// If posting throws, result stays null.
				result = client.postData(baseUrl, sendDataEncrypted, "text/plain", headers);
			} catch (Throwable e) {
				AppUtils.Helpers.logError(receiver, "Exception getting result: " + e.getMessage());
			}

			JSONObject resultObject;
			try {
				// A null result is parsed as "{}", which has no status, so it counts as a failed
				// report instead of throwing.
				resultObject = new JSONObject((result != null)?result:"{}");
			} catch (Throwable e) {
				AppUtils.Helpers.logError(receiver, "Result is invalid json: " + result);
				resultObject = new JSONObject();
			}
			boolean reportOK;
			AppUtils.Helpers.logDebug(receiver, "Result: " + resultObject);


			// 3) Parse response
			if (resultObject.has("status") && resultObject.getString("status").equals("success")) {
				reportOK = true;
			} else {
				reportOK = false;
			}
			if (!reportOK) {
				ReportLogger.logger.error("[REPORT] Reporting incident failed");
			}

			return Unit.INSTANCE;
		} catch (Throwable e) {
			// JSONException is checked in Java; pass it on unchanged
			throw rethrow(e);
		}
	}

	/**
	 * T is inferred as an unchecked type at the call site, so a checked exception can be thrown
	 * without being declared. The return type lets callers write throw rethrow(e) so the compiler
	 * sees the branch end.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
