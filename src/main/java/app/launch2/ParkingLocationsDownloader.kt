/*
 * Fetches the parking locations file from the launch task's endpoint, hands the body to the task
 * to store, and then reloads zones. Without force, the request carries If-Modified-Since from the
 * stored check time, so the server may answer 304. With force, that header is left out and a full
 * file is expected.
 */
package app.launch2

import app.misc.Prefs
import app.navigation.checker.HttpDates
import java.net.HttpURLConnection
import java.net.URL
import org.jetbrains.anko.AnkoAsyncContext

class ParkingLocationsDownloader(private val downloader: Parking4411LaunchTask, private val force: Boolean) : (AnkoAsyncContext<Parking4411LaunchTask>) -> Unit {
	override fun invoke(async: AnkoAsyncContext<Parking4411LaunchTask>) {
		var urlConnection: HttpURLConnection? = null

		try {
			urlConnection = URL(downloader.getEndpointUrl()).openConnection() as HttpURLConnection
			urlConnection.requestMethod = "GET"
			urlConnection.useCaches = false

			if (!force) {
				val parkingLastCheckedIfModified =
						Prefs.getLongPrefFromContext(downloader.context, Prefs.parkingLastCheckedIfModified)
				urlConnection.addRequestProperty("If-Modified-Since", HttpDates.formatHttpDate(parkingLastCheckedIfModified))
			}

			// Counted before the response is read, so an attempt that fails while connecting still
			// increments it.
			downloader.retryCount++
			var checked = urlConnection.responseCode == HttpURLConnection.HTTP_NOT_MODIFIED
			if (urlConnection.responseCode == 200) {
				"[PARKING] Downloading new parking locations file, responseCode: ${urlConnection.responseCode}"
				checked = downloader.writeEndpointData(urlConnection.inputStream)
			} else {
				"[PARKING] Parking locations file download not needed, responseCode: ${urlConnection.responseCode}"
			}

			// Only a stored file or a not-modified answer counts as checked; after an error status, a
			// failed write or an exception the next run asks with the older time.
			if (checked) {
				Prefs.setLongPrefFromContext(downloader.context, Prefs.parkingLastCheckedIfModified, System.currentTimeMillis())
			}

		} catch (e: Exception) {
			e.printStackTrace()
		} finally {
			urlConnection?.disconnect()
			// Runs on success and failure alike, so zones load from whatever file is already
			// stored.
			downloader.loadZones()
		}
	}
}
