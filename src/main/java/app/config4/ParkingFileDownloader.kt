/*
 * Downloads a configuration file in the background, stores it in private app storage, reloads it
 * and reports the outcome to the UI thread. The URL, file name and preference keys all come from
 * the ConfigTask. The request sends If-Modified-Since with the time stored under the task's
 * last-checked key, so a 200 arrives only when the file changed. The result flag reaches
 * ConfigApplyAction inside a BooleanRef.
 */
package app.config4

import app.misc.Prefs
import app.navigation.checker.HttpDates
import java.net.HttpURLConnection
import java.net.URL
import kotlin.jvm.internal.Ref
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

class ParkingFileDownloader(val fetcher: ConfigTask) : (AnkoAsyncContext<ConfigTask>) -> Unit {
	override fun invoke(async: AnkoAsyncContext<ConfigTask>) {
		var urlConnection: HttpURLConnection? = null
		// The catch sets this flag to false when an exception is thrown.
		var connectionSuccessful = true

		try {
			urlConnection = URL(fetcher.readCachedConfig()).openConnection() as HttpURLConnection
			urlConnection.requestMethod = "GET"
			urlConnection.useCaches = false
			val parkingLastCheckedIfModified =
					Prefs.getLongPrefFromContext(fetcher.context, fetcher.lastCheckedPref)
			urlConnection.addRequestProperty("If-Modified-Since", HttpDates.formatHttpDate(parkingLastCheckedIfModified))
			if (urlConnection.responseCode == 200) {
				// Read in full before the stored file is opened, so a dropped connection keeps it.
				val response = urlConnection.inputStream.readBytes()
				val outputFile = fetcher.context.openFileOutput(fetcher.fileName, android.content.Context.MODE_PRIVATE)
				outputFile.write(response)
				outputFile.close()
				fetcher.loadConfigFromFile()
				Prefs.setIntPref(fetcher.context, fetcher.lastVersionPref, 558)
				connectionSuccessful = true
			} else {
				connectionSuccessful = false
			}
			// Runs after any status, 304 and error codes included, but is skipped when an
			// exception is thrown.
			Prefs.setLongPrefFromContext(fetcher.context, fetcher.lastCheckedPref, System.currentTimeMillis())
		} catch (e: Exception) {
			e.printStackTrace()
			connectionSuccessful = false
		} finally {
			urlConnection?.disconnect()
		}

		async.uiThread(ConfigApplyAction(ConfigOwner(fetcher), Ref.BooleanRef().also { it.element = connectionSuccessful }))

	}

}
