package com.elrodor.bolero.data.network.request.streaming.socket

import com.chimerapps.niddler.core.AndroidNiddler
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import java.net.URI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import timber.log.Timber

/**
 * The one streaming socket of the app. The dispatcher queues requests on it; every message that
 * arrives goes to all [listeners]. It is opened by [StreamingWebSocketConnectRequest] once the
 * socket cookies (jwt, streamingid, session) are in the cookie manager.
 */
class StreamingWebSocket(
    socketUrl: String,
    val okHttpClient: OkHttpClient,
    val cookieManager: BoleroCookieManager,
    private val json: Json,
    private val niddler: AndroidNiddler,
    val sessionProvider: SessionProvider,
    val analyticsProvider: AnalyticsProvider,
) : WebSocketListener() {

    enum class ConnectionState { CONNECTING, OPEN, CLOSING, CLOSED }

    interface StreamingWebsocketListener {
        fun onResponse(message: JsonElement)
        fun onError(error: Throwable)
    }

    val url: URI = URI(socketUrl)

    var listeners: MutableList<StreamingWebsocketListener> = mutableListOf()

    val connectionStateFlow = MutableStateFlow(ConnectionState.CLOSED)
    val connectionState: StateFlow<ConnectionState> = connectionStateFlow.asStateFlow()

    var serviceRequestHandler: ServiceRequestHandler? = null
    var webSocket: WebSocket? = null
    var lastCloseReason: String? = null
    var lastConnectRequestMs: Long = 0L

    /**
     * Sends the request as one subscribe (or unsubscribe) frame. Returns without sending when no
     * socket is open.
     */
    suspend fun sendStreamingRequest(request: StreamingServiceRequest<*>) {
        val frame = buildJsonObject {
            put("action", request.action)
            put("path", request.path)
            put("params", buildJsonObject { request.params.forEach { (key, value) -> put(key, value.toJsonElement()) } })
            put("headers", buildJsonObject { request.headers.forEach { (key, value) -> put(key, value.toJsonElement()) } })
            put("requestId", request.requestId)
        }
        val sent = webSocket?.send(frame.toString()) ?: false
        Timber.d("Socket request ${request.action} ${request.path} sent: $sent")
    }

    fun disconnect() {
        connectionStateFlow.value = ConnectionState.CLOSING
        webSocket?.close(1000, "Disconnect")
        webSocket = null
        connectionStateFlow.value = ConnectionState.CLOSED
    }

    override fun onOpen(webSocket: WebSocket, response: Response) {
        this.webSocket = webSocket
        connectionStateFlow.value = ConnectionState.OPEN
    }

    override fun onMessage(webSocket: WebSocket, text: String) {
        val message = try {
            json.parseToJsonElement(text)
        } catch (e: Exception) {
            listeners.forEach { it.onError(e) }
            return
        }
        listeners.forEach { it.onResponse(message) }
    }

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
        lastCloseReason = reason
        connectionStateFlow.value = ConnectionState.CLOSING
        webSocket.close(code, reason)
    }

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
        lastCloseReason = reason
        if (this.webSocket === webSocket) this.webSocket = null
        connectionStateFlow.value = ConnectionState.CLOSED
    }

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
        lastCloseReason = t.message
        if (this.webSocket === webSocket) this.webSocket = null
        connectionStateFlow.value = ConnectionState.CLOSED
        listeners.forEach { it.onError(t) }
    }

    private fun Any?.toJsonElement(): JsonElement = when (this) {
        null -> JsonNull
        is JsonElement -> this
        is Number -> JsonPrimitive(this)
        is Boolean -> JsonPrimitive(this)
        else -> JsonPrimitive(toString())
    }
}
