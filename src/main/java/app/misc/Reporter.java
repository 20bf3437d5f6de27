/*
 * Builds query strings for app-service reports and adds usage, vendor, user and location
 * parameters. It then encodes them, sends them through the WebserviceClient and turns the reply
 * into a status code. Subclasses must set context and store before any report is submitted, since
 * every step reads them.
 */
package app.misc;

import android.content.Context;
import android.location.Location;

import java.util.concurrent.TimeUnit;

import app.account.AccountManager;
import app.config.contract.AppUtils;
import app.config2.ConfigAccess;
import app.data.BitStringEncoder;
import app.state.HmpState;
import app.state.LocationState;
import app.config.contract.PermissionConfig;
import app.network.urls.UrlProvider;
import n.a.f.q.net.WebserviceClient;
import parsers.StringParser;
import com.android.tools.r8.GeneratedOutlineSupport;

public class Reporter  {
	public WebserviceClient store;
	public Context context;

	/**
	 * Sends a report built from snelweg, hmpaal, richting and the device ID, and returns
	 * submitReport's status code.
	 */
	public int reportSpeedCamera(final String snelweg, final String hmpaal, final int richting, final Location location) {
		StringBuilder builder = new StringBuilder();
		builder.append("reportFlitser&language=NL");
		builder.append("&snelweg=").append(snelweg);
		builder.append("&hmpaal=").append(hmpaal);
		builder.append("&richting=").append(richting);
		builder.append("&deviceid=").append(AppUtils.Helpers.getDeviceId(context));
		return submitReport(builder.toString());
	}

	public final String appendUsageParams(String url) {
		long usage_background = PrefKeys.appUsedBackground.getLong(context);
		long usage_foreground = Prefs.getLongPrefFromContext(context, Prefs.appUsedForeground);
		long total_time = usage_background + usage_foreground;
		long session_time = HmpState.startTime;
		// Adds the current session length to stored usage; e.g. 60000 ms background plus 120000 ms
		// foreground, with the session started 60000 ms ago, gives 240000 ms, which toMinutes
		// truncates to 4. Math.abs keeps the session term positive if the clock reads earlier than
		// startTime.
		long time_spent = Math.abs(System.currentTimeMillis() - session_time) + total_time;
		int duration = (int) TimeUnit.MILLISECONDS.toMinutes(time_spent);
		int app_started_times = PrefKeys.startupCount.getInt(context);
		url += "&app_usage_mins=" + duration;
		url += "&app_started_times=" + app_started_times;
		// The two vendor checks run independently, so each matching flag appends its own vendorid.
		if (AppVariant.isVendor6Build()) {
			url = GeneratedOutlineSupport.concat(url,"&vendorid=6");
		}
		if (AppVariant.isVendor7Build()) {
			url = GeneratedOutlineSupport.concat(url,"&vendorid=7");
		}
		if (AccountManager.getUserService(context) != null) {
			url = GeneratedOutlineSupport.builder(url, "&userid=").append(AccountManager.getUserService(context).getUserId()).toString();
		}
		Location userLoc = LocationState.lastLocation;
		if(userLoc != null){
			url = GeneratedOutlineSupport.builder(url, "&latuser=").append(userLoc.getLatitude()).append("&longuser=").append(userLoc.getLongitude()).toString();
		}
		return url;
	}

	public final int submitReport(String urlPart) {

		try {
			urlPart = appendUsageParams(urlPart);
			StringParser parser = new StringParser();
			PermissionConfig config = ConfigAccess.getPermissionConfig();
			String encoded = BitStringEncoder.encodeToBits(urlPart);
			String url = ((UrlProvider) config).getAppServiceUrl(context, encoded);
			String response = store.getData(url, parser);
			// Returns 1 for a reply starting with "true", 0 for any other reply, and 2 when any
			// step throws, including a null reply.
			if (response.startsWith("true")) {
				return 1;
			}
			return 0;
		}catch (Exception e){
            GeneratedOutlineSupport.builder("An error occurred while retrieving data ").append(e.getMessage()).toString();
		}
		return 2;
	}
}
