/*
 * Polls travel times every five minutes for countries that CountryHelper.isTurkey accepts. Each
 * country's list is stored in the shared store, and the whole per-country map is posted on the
 * travel times bus. The URL template is filled with a language code before fetching, and the
 * current report is appended when it is a generic travel time. onStop runs the same fetch once
 * more on the executor for country id 1.
 */
package app.traveltimes;

import android.content.Context;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config2.ConfigAccess;
import app.config.contract.AppUtils;
import app.countries.CountryHelper;
import n.a.f.d.reports.ReportListener;
import language.Language;
import app.network.urls.UrlProvider;
import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.BaseReport;

public final class TravelTimeUpdateTask extends ReportListener {

	public Context appContext;

	public TravelTimeUpdateTask(Context context) {
		this.appContext = context;
	}

	public static TravelTimeUpdateTask instance;

	@Override
	public long getPollIntervalMs() {
		return TimeUnit.MINUTES.toMillis(5);
	}

	@Override
	public boolean handleReport(Integer countryId) {
		// Any other country returns false without fetching.
		if (!CountryHelper.isTurkey(countryId)) {
			return false;
		}

		String url = ((UrlProvider) ConfigAccess.getPermissionConfig()).getTravelTimesUrl(context);
		// The template is filled with String.format, so it needs one string placeholder: fr when
		// the map settings equal French, nl otherwise.
		if (Language.FRENCH.equals(ConfigAccess.getMapSettings())) {
			url = String.format(url, "fr");
		} else {
			url = String.format(url, "nl");
		}

		try {
			List travelTimes = (List) settings.getData(url, new TravelTimeParser());

			/* Append To Current Report, if it is a Travel Time */
			BaseReport currentReport = store.currentReport;
			if (currentReport != null && currentReport.isGenericTravelTime()) {
				// The current report is added straight to the parser's list, so it ends up last.
				travelTimes.add(currentReport.asGenericTravelTime());
			}

			// store results and broadcast the eventbus
			store.travelTimes.put(countryId, travelTimes);
			AppUtils.Helpers.getTravelTimesBus().subject.onNext(store.travelTimes);
			return true;
		} catch (Exception e) {
			LocalizedText.b("Exception getting travel times: ", e);
		}
		return false;
	}

	@Override
	public void onStop() {
		// Runs off the calling thread; exceptions are only logged and nothing is returned.
		executor.execute(() -> {
			if (!CountryHelper.isTurkey(1)) {
				return;
			}

			String url = ((UrlProvider) ConfigAccess.getPermissionConfig()).getTravelTimesUrl(context);
			if (Language.FRENCH.equals(ConfigAccess.getMapSettings())) {
				url = String.format(url, "fr");
			} else {
				url = String.format(url, "nl");
			}

			try {
				List travelTimes = (List) settings.getData(url, new TravelTimeParser());

				/* Append To Current Report, if it is a Travel Time */
				BaseReport currentReport = store.currentReport;
				if (currentReport != null && currentReport.isGenericTravelTime()) {
					travelTimes.add(currentReport.asGenericTravelTime());
				}

				// store results and broadcast the eventbus
				store.travelTimes.put(1, travelTimes);
				AppUtils.Helpers.getTravelTimesBus().subject.onNext(store.travelTimes);
			} catch (Exception e) {
				LocalizedText.b("Exception getting travel times: ", e);
			}
		});
	}

	@Override
	public int getRetryCount() {
		return 0;
	}
}
