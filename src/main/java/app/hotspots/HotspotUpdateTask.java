/*
 * Keeps police hotspots in a private file named hotspots.dat and downloads it again at most once a
 * day. The parsed list goes to the store for the polled country. handleReport tries the file first
 * and records the download time after each successful refresh. Once a non-empty list has been
 * stored, downloaded is set and every later poll returns true at once.
 */
package app.hotspots;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilterInputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config2.ConfigAccess;
import n.a.f.d.reports.ReportListener;
import n.a.f.q.net.WebserviceClient;
import n.a.f.q.preferences.PreferenceStore;
import app.network.urls.UrlProvider;
import app.util.LocalizedText;

import nl.talririx.fmcore.data.model.reports.PoliceHotspot;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class HotspotUpdateTask extends ReportListener {

	/**
	 * Defaults to -1, so with no stored time the age check below always passes a day and a
	 * download follows.
	 */
	public static final PreferenceStore<Long> lastDownloadTime = new PreferenceStore<>("pref_last_hotspots_download", -1L);
	public boolean downloaded = false;

	@Override
	public int getRetryCount() {
		return 0;
	}
	
	@Override
	public long getPollIntervalMs() {
		return TimeUnit.MINUTES.toMillis(5);
	}
	
	@Override
	public boolean handleReport(Integer countryId) {
		if (downloaded)
			return true;

		/* Check if hotspots need to be downloaded */
		List<PoliceHotspot> hotspots = loadHotspots();
		final long totalSamples = hotspots.size();
		boolean download = true;
		if (totalSamples > 0) {
			// Check last download time
			download = hasHotspotsFile() ? Math.abs(System.currentTimeMillis() - lastDownloadTime.getValue(context)) >= TimeUnit.DAYS.toMillis(1) : true;
		}
		if (!download) {
			// The hotspots on file were downloaded less than a day ago
			downloaded = true;
			store.storePoliceHotspots(countryId, hotspots);
			return true;
		}


		/* Download hotspots from webservice */
		try {
			OkHttpClient httpClient = WebserviceClient.Companion.getOkHttpClient();
			WebserviceClient settings = WebserviceClient.Companion.getInstance(context);
			Request request = settings.newRequest(context, ((UrlProvider) ConfigAccess.getPermissionConfig()).getHotspotDataUrl(context)).build();

			FilterInputStream in = null;
			Response response = null;
			FileOutputStream out = null;
			try {
				response = httpClient.newCall(request).execute();
				if (!response.isSuccessful()) {
					return false;
				}
				in = new BufferedInputStream(response.body().byteStream(), 1024);
				byte[] buffer = new byte[1024];
				// MODE_PRIVATE replaces any earlier file, so the new body overwrites the old data.
				out = context.openFileOutput("hotspots.dat", Context.MODE_PRIVATE);
				int len = 0;
				while ((len = in.read(buffer)) > 0) {
					out.write(buffer, 0, len);
				}
			} finally {
				// Also runs on the early return for an unsuccessful response, so that body is
				// closed too.
				if (response != null) {
					response.body().close();
				}
				if (out != null) {
					out.close();
				}
			}

			// Reload the hotspots from the local file
			hotspots = loadHotspots();
			// The flag is set and the time stored only when the new file yields entries. Otherwise
			// false is returned and the next poll, five minutes later, tries again.
			if (hotspots.size() > 0) {
				downloaded = true;
				store.storePoliceHotspots(countryId, hotspots);
				lastDownloadTime.setValue(context, System.currentTimeMillis());
				return true;
			}
		} catch (Exception e) {
			LocalizedText.a("Exception while getting Police Hotspots ").append(e.getMessage()).toString();
		}
		return false;
	}

	public final List<PoliceHotspot> loadHotspots() {
		List<PoliceHotspot> hotspots = new ArrayList<>();
		if (!hasHotspotsFile()) {
			return hotspots;
		}
		try {
			FileInputStream in = context.openFileInput("hotspots.dat");
			HotspotParser hp = new HotspotParser();
			hotspots = hp.parse(in);
		} catch (Exception e) {
			LocalizedText.a("Exception while getting police hotspots from file ").append(e.getMessage()).toString();
		}
		return hotspots;
	}

	public final boolean hasHotspotsFile() {
		List<String> fileNames = Arrays.asList(context.fileList());
		return fileNames.contains("hotspots.dat");
	}
}
