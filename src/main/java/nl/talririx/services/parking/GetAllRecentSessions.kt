/*
 * Fetches one page of the user's parking sessions, from the earliest possible start date onward,
 * and delivers them as a result object. The caller picks the page and asks again for further
 * pages. The URL is assembled with HttpUrl query parameters and executed with a bearer token. A
 * result that always holds a list is then returned on the UI thread.
 */
package nl.talririx.services.parking

import android.content.Context
import app.result.parking.Parking4411Result
import n.a.f.q.net.WebserviceClient
import app.core.runSafely
import nl.talririx.services.parking.model.response.Parking4411ResponseSessions
import okhttp3.HttpUrl
import org.joda.time.DateTime
import org.jetbrains.anko.AnkoAsyncContext
import org.jetbrains.anko.uiThread

// Get all recent sessions, one page per call
internal class GetAllRecentSessions(private val page: Int,
                                    private val context: Context,
                                    private val callback: (Parking4411Result<ArrayList<Any>>) -> Unit) : (AnkoAsyncContext<Parking4411Api>) -> Unit {

    override fun invoke(receiver: AnkoAsyncContext<Parking4411Api>) {

        val urlBuilder = HttpUrl.parse(Parking4411Api.URL_GET_ALL_SESSIONS)?.newBuilder()
        // Millis 0 is the Unix epoch, formatted in the default time zone. That gives "1970-01-01"
        // at UTC or east of it and "1969-12-31" west of it. In both cases the filter takes in
        // every session.
        val startDate = DateTime().withMillis(0L).toString("yyyy-MM-dd")

        urlBuilder?.addQueryParameter("started_since", startDate)
        // With 100 items per page, page 2 covers items 101 to 200 of the full list.
        urlBuilder?.addQueryParameter("items_per_page", 100.toString())
        urlBuilder?.addQueryParameter("page_number", page.toString())

        // If the base URL does not parse, this returns early and the callback is never invoked.
        urlBuilder ?: return

        val request = WebserviceClient.getInstance(context).createRequestBuilder(context)
        request.url(urlBuilder.build())
        request.addHeader("Authorization", "Bearer " + Parking4411Api.getOAuthToken(context))
        request.get()

        val response = Parking4411Api.executeRequest(request.build())
        val parking4411Status = Parking4411Api.getResponseStatus(context, response)


        // The list starts empty, so a failed request or an unparsable body still hands the
        // callback a non-null list together with the status.
        val sessionsResult = Parking4411Result<ArrayList<Any>>(parking4411Status, arrayListOf())
        if (parking4411Status.isOk) {
            runSafely {
                val body = response?.body()?.string()
                val result = Parking4411Api.gson.fromJson(body, Parking4411ResponseSessions::class.java)

                // The list is filled only after fromJson has produced a result.
                sessionsResult.content.addAll(result.content)
            }
        } else {
            ("[getParkingSessions] Error 4411; " + parking4411Status).logError(receiver)
        }

        response?.close()

        receiver.uiThread { callback.invoke(sessionsResult) }
    }
}
