/*
 * Keeps one OkHttp WebSocket open to a CITS server and forwards incoming text frames, and gzip
 * binary frames decoded to text, to a message callback. The server URL is taken from a
 * string-array resource, indexed by the base URL enum. Each connectWebSocket call first closes any
 * earlier socket and cancels pending retries. If the current socket fails, the listener reports a
 * disconnect and posts a reconnect with the same settings on the main looper after a delay.
 * Outgoing messages may be wrapped for the OBU proxy and are gzip-compressed when the base URL
 * asks for it.
 */
package landeto.cits.sdk.core.http

import android.content.Context
import android.os.Handler
import android.os.Looper

import landeto.cits.sdk.core.R
import landeto.cits.sdk.core.interfaces.CITSLogger
import landeto.cits.sdk.core.model.enums.CITSBaseURL
import landeto.cits.sdk.core.model.enums.OBUProxyMessageType
import landeto.cits.sdk.core.model.request.OBUProxyHello.Companion as OBUProxyHello
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil
import landeto.cits.sdk.core.utils.OBUProxyWrapperUtil.INSTANCE as OBUProxyWrapperUtil

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import java.util.concurrent.TimeUnit
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener

import okio.ByteString

import org.json.JSONObject

class CITSWebSocketManager(private val context: Context) {

    companion object {
        private const val TAG = "WebSocketManager"
        private const val CONNECTION_TIMEOUT = 10000L
        private const val RECONNECT_DELAY = 5000L

        /**
         * Lives in the companion, so every instance shares this client; connect, read and write
         * each time out after 10 seconds.
         */
        private val okHttpClient = OkHttpClient.Builder()
            .connectTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .readTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .writeTimeout(CONNECTION_TIMEOUT, TimeUnit.MILLISECONDS)
            .build()

        /** Compress a string (that is converted to UTF-8 bytes). */
        fun compress(string: String): ByteString {
            // The character count is only a starting capacity; the buffer grows as needed.
            val byteArrayOutputStream = ByteArrayOutputStream(string.length)
            val gzipOutputStream = GZIPOutputStream(byteArrayOutputStream)
            gzipOutputStream.write(string.toByteArray())
            // Closing the gzip stream writes its trailer, so the bytes must be read only after
            // this call or the output would be cut short.
            gzipOutputStream.close()
            val compressedBytes = byteArrayOutputStream.toByteArray()
            byteArrayOutputStream.close()
            return ByteString.of(ByteBuffer.wrap(compressedBytes))
        }

        /** Decompress a byte array that was compressed from UTF-8 bytes to UTF-16 string */
        fun decompress(compressed: ByteArray): String {
            val inputStream = ByteArrayInputStream(compressed)
            // Both the gzip buffer and the read loop work in 32-byte chunks; read returns -1 once
            // the stream is exhausted.
            val gzip = GZIPInputStream(inputStream, 32)
            val outputBuilder = ByteArrayOutputStream()
            var size: Int
            val buffer = ByteArray(32)
            size = gzip.read(buffer)
            while (size != -1) {
                outputBuilder.write(buffer, 0, size)

                size = gzip.read(buffer)
            }
            gzip.close()
            inputStream.close()
            // Kotlin's String(ByteArray) decodes as UTF-8, matching the encoding used by compress.
            return String(outputBuilder.toByteArray())
        }
    }

    /**
     * Assigned in connectWebSocket before the socket is created, so the listener callbacks always
     * find it set.
     */
    lateinit var messageCallback: CITSWebSocketMessageCallback
    /**
     * A one-shot callback: it runs on the first successful open and is then cleared.
     * disconnectWebSocket also clears it, and retries pass null, so it never fires twice.
     */
    var temporaryConnectCallback: (() -> Unit)? = null
    private var webSocket: WebSocket? = null
    var usingOBUProxy: Boolean = false
    /**
     * Retries are posted here; removeCallbacksAndMessages(null) in disconnectWebSocket cancels
     * every pending retry.
     */
    private val retryHandler = Handler(Looper.getMainLooper())
    /**
     * sendMessage reads this only while a socket exists, and a socket only exists after
     * connectWebSocket has set it.
     */
    lateinit var baseURL: CITSBaseURL

    var sessionId: String = ""
    var userId: String? = null

    fun connectWebSocket(
        baseURL: CITSBaseURL,
        usingOBUProxy: Boolean,
        messageCallback: CITSWebSocketMessageCallback,
        temporaryConnectCallback: (() -> Unit)?
    ) {
        // Closing the old socket first also nulls the field, so the identity check in onFailure
        // ignores any late failure from the old socket.
        disconnectWebSocket("New connection")

        CITSLogger.logInfo(TAG, "Connecting new websocket..")

        this.baseURL = baseURL
        this.usingOBUProxy = usingOBUProxy
        this.messageCallback = messageCallback
        this.temporaryConnectCallback = temporaryConnectCallback

        val request: Request = Request.Builder()
            .url(context.resources.getStringArray(R.array.url_cits)[baseURL.ordinal])
            .build()

        // The connection opens asynchronously, and listener events arrive on OkHttp threads, not
        // the main thread.
        webSocket = okHttpClient.newWebSocket(request, webSocketListener)
    }

    fun disconnectWebSocket(reason: String = "") {
        CITSLogger.logInfo(TAG, "Websocket disconnected manually." + if (reason.isEmpty()) "" else " Reason: $reason")

        // Code 1000 is a normal closure; close only starts the handshake, so onClosed can still
        // call onDisconnected later.
        webSocket?.close(1000, reason)
        webSocket = null
        temporaryConnectCallback = null
        retryHandler.removeCallbacksAndMessages(null)
    }

    private val webSocketListener = object : WebSocketListener() {
        override fun onOpen(webSocket: WebSocket, response: Response) {
            CITSLogger.logInfo(TAG, "WebSocket connected [response $response]")

            messageCallback.onConnected()
            temporaryConnectCallback?.let {
                it.invoke()
                temporaryConnectCallback = null
            }
        }

        override fun onMessage(webSocket: WebSocket, bytes: ByteString) {
            // Every binary frame is treated as gzip data.
            val decompressedMessage = decompress(bytes.toByteArray())
            CITSLogger.logInfo(TAG, "Binary message received [decompressed $decompressedMessage]")

            messageCallback.onMessage(decompressedMessage)
        }

        override fun onMessage(webSocket: WebSocket, text: String) {
            CITSLogger.logInfo(TAG, "Text message received [text $text]")

            messageCallback.onMessage(text)
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
            CITSLogger.logError(TAG, "WebSocket connection failed: [throwable $t] [response $response]")
            // Only the socket currently held triggers a reconnect; failures of replaced or
            // manually closed sockets stop here.
            if (webSocket !== this@CITSWebSocketManager.webSocket) return

            messageCallback.onDisconnected()
            // Retry the connection with the same settings after a delay
            retryHandler.postDelayed({ connectWebSocket(baseURL, usingOBUProxy, messageCallback, null) }, RECONNECT_DELAY)
        }

        // A clean close reports the disconnect but schedules no reconnect.
        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            CITSLogger.logInfo(TAG, "Websocket disconnected [code $code] [reason $reason]")

            messageCallback.onDisconnected()
        }
    }

    /** Send a message to the websocket.
     *
     * @param message message to send to websocket.
     * @param messageType if given and [usingOBUProxy] is `true`, will wrap [message] inside it,
     * otherwise no effect (if [usingOBUProxy] is `false`, [messageType] has no effect.
     * However, if [usingOBUProxy] is `true` and [messageType] is `null`, this method will ***
     * NOT perform the send operation.
     *
     * @return True if sent successfully, false otherwise.
     */
    fun sendMessage(message: String?, messageType: OBUProxyMessageType? = null): Boolean {
        if (message == null) {
            return false
        }

        // With the proxy on and type HELLO, the message is wrapped; with the proxy on and no type,
        // nothing is sent and false is returned; with the proxy off, the text goes out unchanged.
        val finalMessage = if (usingOBUProxy) {
            messageType?.let { OBUProxyWrapperUtil.wrapMessage(message, it) }
                ?: run {
                    CITSLogger.logError(TAG, "Error: OBU proxy is active but no OBUProxyMessageType was specified, message was not sent")
                    return false
                }
        } else message

        CITSLogger.logInfo(TAG, "OBU: $usingOBUProxy Sending message through websocket [message $finalMessage]")
        // Returns false when no socket exists; otherwise returns OkHttp's send result, which means
        // the frame was queued, not delivered.
        return webSocket?.let {
            if (baseURL.usesGzip) {
                val compressedMessage = compress(finalMessage)
                it.send(compressedMessage)
            }
            else
                it.send(finalMessage)
        } ?: false
    }

    /**
     * A null JSONObject becomes a null string, so the call returns false.
     */
    fun sendMessage(jsonObject: JSONObject?, messageType: OBUProxyMessageType? = null): Boolean { return sendMessage(jsonObject?.toString(), messageType) }

    /**
     * Both ids are stored even when userId is null, but the hello is sent only when a userId is
     * present. Without the proxy, the hello goes out unwrapped.
     */
    fun sendOBUHello(sessionId: String, userId: String?) {
        this.sessionId = sessionId
        this.userId = userId

        userId?.let { sendMessage(OBUProxyHello.getJSONObject(sessionId, it), OBUProxyMessageType.HELLO) } ?: run {
            CITSLogger.logError(TAG, "Error: no user id was available, cannot send OBU proxy `hello` without it.")
        }
    }
}
