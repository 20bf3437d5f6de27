/*
 * Sends a welrenix report as an addWelrenix argument string holding the device id, location,
 * bearings, country code, and optional type and vendor ids. The string is encoded with
 * BitStringEncoder and appended to the app service URL, then fetched with a GET through
 * StringParser. A reply that does not parse as true is logged as a failure. Exceptions are not
 * caught here, so they reach the caller.
 */
package app.listeners.report;

import android.content.Context;
import android.location.Location;

import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import app.data.BitStringEncoder;
import app.logging.ReportLogger;
import app.misc.AppVariant;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import lu.rtl.newmedia.rtltrafic.R;

import parsers.StringParser;

import nl.talririx.controllers.activities.report.ReportActivity;

public final class WelreNixSubmitTask extends Lambda implements Function1 {
	public final ReportActivity activity;

	public WelreNixSubmitTask(ReportActivity activity) {
		super(1);
		this.activity = activity;
	}

	@Override
	public Object invoke(Object o) {
		StringBuilder sb;
		String arguments;
		sb = new StringBuilder().append("addWelrenix&deviceid=");
		Context appContext = activity.getApplicationContext();
		sb
				.append(AppUtils.Helpers.getDeviceId(appContext))
				.append("&lat=");
		Location location = activity.getReportLocation();
		// StringBuilder appends a null value as the text "null", so a missing location sends
		// lat=null and long=null. Null bearings are written the same way.
		sb
				.append(location != null ? Double.valueOf(location.getLatitude()) : null)
				.append("&long=");
		location = activity.getReportLocation();
		arguments = sb.append(location != null ? Double.valueOf(location.getLongitude()) : null)
				.append("&bearing1=")
				.append(activity.getBearing1())
				.append("&bearing2=")
				.append(activity.getBearing2())
				.append("&country_code=")
				.append(CountryHelper.getCountryCode(activity.getCountryId()))
				.toString();
		Integer welreNixType = activity.getWelreNixType();
		// type_id is left out only when the type equals -1. A null type is still appended and
		// reads "&type_id=null".
		if (!(welreNixType!=null && welreNixType.equals(-1)) ) {
			arguments+= "&type_id=" + activity.getWelreNixType();
		}
		// The two flavor checks are independent; each one that is true appends its own vendorid
		// parameter.
		if (AppVariant.isTouringFlavor()) {
			arguments += "&vendorid=6";
		}
		if (AppVariant.isRtlTrafficFlavor()) {
			arguments += "&vendorid=7";
		}
		Context context = activity.getApplicationContext();
		// The whole argument string is encoded and used as the URL suffix, so the plain parameters
		// never show up in the URL.
		String path = BitStringEncoder.encodeToBits(arguments);
		String url = context.getString(R.string.url_app_service) + path;

		String result = (String) app.config.contract.AppUtils.Helpers.getRouteDatabase(activity.getApplicationContext()).getData(url, new StringParser());
		boolean reportOK = false;
		if (result != null) {
			// parseBoolean is true only for "true" in any letter case. Any other reply, such as
			// "1" or "ok", counts as failure, as does a null result.
			reportOK = Boolean.parseBoolean(result);
		}
		if (!reportOK) {
			ReportLogger.logger.error("[REPORT] Reporting welrenix failed (" + result + ")");
		}

		return Unit.INSTANCE;
	}
}
