package app.alrarex;

import android.content.Context;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import n.a.f.d.reports.ReportListener;
import app.network.urls.UrlProvider;
import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.BaseReport;

/**
 * Fetches alrarex for each country hourly and posts the whole per-country map to the alrarex
 * bus.
 */
public final class AlrarexUpdateTask extends ReportListener {

	public final Map<Integer, Long> lastUpdated;
	public Context context6;

	public AlrarexUpdateTask(Context ctx) {
		lastUpdated = Collections.synchronizedMap(new HashMap<Integer, Long>());
		context6 = ctx;
	}

	public static AlrarexUpdateTask instance;
	
	@Override
	public int getRetryCount() {
		return 0;
	}
	
	@Override
	public long getPollIntervalMs() {
		return TimeUnit.HOURS.toMillis(1);
	}
	
	@Override
	public boolean handleReport(Integer countryId) {
		try {
			List result = (List) settings.getData(((UrlProvider) ConfigAccess.getPermissionConfig()).getAlraRexUrl(context, countryId), new AlrarexParser(countryId));
			// Records the update time before the current report is added, so it holds even if a
			// later step throws.
			lastUpdated.put(countryId, System.currentTimeMillis());
			
			/* Add current report, if it is a roadwork item */
			BaseReport currentReport = store.currentReport;
			// The current report is appended to the fetched list so it stays in the stored and
			// posted data.
			if (currentReport != null && currentReport.isIncident()) {
				result.add(currentReport.asIncident());
			}
			
			// Store the alrarex
			store.alrarex.put(countryId, result);
			
			// Post the alrarex on the event bus
			AppUtils.Helpers.getAlraRexBus().subject.onNext(store.alrarex);
			return true;
		} catch (Exception e) {
			LocalizedText.b("Exception while updating alrarex: ", e);
		}
		return false;
	}
}
