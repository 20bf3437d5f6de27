/*
 * Looks up device credential settings for an IMEI from a provisioning endpoint, which is picked by
 * environment, and hands the parsed result to the caller on the UI thread. requestPriorityAsync
 * makes one attempt off the main thread. requestPriority wraps it in a retry loop driven by a
 * main-looper Handler. Because this is a singleton, every caller shares one retry counter, and
 * stop clears that counter and any pending retries.
 */
package landeto.cits.sdk.core.manager

import android.os.Handler
import android.os.Looper
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import okhttp3.OkHttpClient
import okhttp3.Request
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import org.json.JSONObject

object CITSPriorityManager {
    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient()
    }

    private const val RETRY_INTERVAL = 5000L
    private const val MAX_RETRY_COUNT = 10
    /**
     * Shared across every requestPriority call in progress, so overlapping requests use up the
     * same retry budget.
     */
    @JvmField var currentRetryCount = 0
    @JvmField val retryHandler = Handler(Looper.getMainLooper())

    private const val RESPONSE_CODE_OK = 200
    private const val RESPONSE_CODE_NO_PRIORITY = 404

    data class PriorityResult(var shouldRetry: Boolean, var priority: Priority?)
    data class Priority(
        var clientId: String?,
        var clientSecret: String?,
        var defaultType: String?,
        var defaultSubType: String?,
        var providerID: Long?,
    )

    /**
     * All three DEVELOPMENT variants map to the staging host and every other value maps to
     * production; the IMEI is inserted into the path unescaped.
     */
    fun getRequestUrl(url: CITSBaseURL, imei: String): String {
        return when (url) {
            CITSBaseURL.DEVELOPMENT, CITSBaseURL.DEVELOPMENT_CP, CITSBaseURL.DEVELOPMENT_GZ -> {
                "https://oauth-device-credentials-provisioning-api-sta.provider.example/v1/imei/$imei"
            }

            else -> "https://oauth-device-credentials-provisioning-api.provider.example/v1/imei/$imei"
        }
    }

    private fun requestPriorityAsync(
        url: CITSBaseURL,
        imei: String,
        callback: (PriorityResult) -> Unit
    ) {
        doAsync {
            val request = Request.Builder().url(getRequestUrl(url, imei)).build()
            val result = try {
                okHttpClient.newCall(request).execute().use { response ->
                    when (response.code()) {
                        RESPONSE_CODE_OK -> {
                            // A missing body becomes an empty string, which JSONObject rejects
                            // with an exception; the catch below turns that into a retry.
                            val json = JSONObject(response.body()?.string().orEmpty())
                            // Absent string keys fall back to null. providerID is read only when
                            // present, and a non-numeric value throws, which also leads to a
                            // retry.
                            PriorityResult(
                                false,
                                Priority(
                                    json.optString("clientId", null),
                                    json.optString("clientSecret", null),
                                    json.optString("defaultType", null),
                                    json.optString("defaultSubType", null),
                                    if (json.has("providerID")) json.getLong("providerID") else null
                                )
                            )
                        }
                        // 404 is a final answer meaning no priority exists, so no retry is made.
                        RESPONSE_CODE_NO_PRIORITY -> PriorityResult(false, null)
                        else -> PriorityResult(true, null)
                    }
                }
            } catch (e: Exception) {
                // Network failures and parse errors are both treated as transient.
                PriorityResult(true, null)
            }
            // The callback runs on the UI thread, so the retry counter and handler are only
            // touched from the main thread.
            uiThread { callback(result) }
        }
    }

    fun requestPriority(
        url: CITSBaseURL,
        imei: String,
        callback: (Priority?) -> Unit
    ) {
        // Retries after a delay until a final answer arrives or the retry limit is reached
        requestPriorityAsync(url, imei) { result ->
            if (result.shouldRetry && currentRetryCount < MAX_RETRY_COUNT) {
                // With MAX_RETRY_COUNT 10, up to 11 attempts are made; after that the callback
                // receives null and the counter goes back to 0.
                currentRetryCount++
                retryHandler.postDelayed({ requestPriority(url, imei, callback) }, RETRY_INTERVAL)
            } else {
                currentRetryCount = 0
                callback(result.priority)
            }
        }
    }

    fun stop() {
        currentRetryCount = 0
        // Passing null removes every pending retry, but a request already in flight still
        // completes and invokes its callback.
        retryHandler.removeCallbacksAndMessages(null)
    }
}
