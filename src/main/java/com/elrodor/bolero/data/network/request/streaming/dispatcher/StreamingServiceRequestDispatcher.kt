/*
 * Multiplexes streaming requests over one shared web socket. Callers queue a request and get back
 * a flow that keeps only the messages whose uuid matches that request. Queued requests are
 * forwarded only while the socket reports OPEN. Socket callbacks push every message and error into
 * one replaying shared flow, which all subscriptions collect. Each subscription keeps its own last
 * model: a "load" message replaces it, and an "update" message applies a delta to it. If
 * subscribing finds the socket CLOSED, it may start a throttled reconnect on the IO dispatcher.
 */
package com.elrodor.bolero.data.network.request.streaming.dispatcher

import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.WebRequestTiming
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.websocket.WebSocketTokenRequest
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocketConnectRequest
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.util.ext.reportWebRequest
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import timber.log.Timber

/**
 * Registers itself as a listener of the socket, so socket messages and errors arrive through
 * onResponse and onError.
 */
internal class StreamingServiceRequestDispatcher(
    internal val dispatcher: CoroutineDispatcher,
    @JvmField internal val socket: StreamingWebSocket,
    val json: Json,
    private val analyticsProvider: AnalyticsProvider
) : StreamingWebSocket.StreamingWebsocketListener {

    /**
     * Every coroutine this class launches, including sends and emits, runs in this scope on the
     * injected dispatcher.
     */
    internal val scope = CoroutineScope(dispatcher)

    /**
     * Unlimited capacity means send never suspends. Requests queued while the socket is not open
     * wait here until a forwarding job drains them, and each element is taken once.
     */
    internal val channel: Channel<StreamingServiceRequest<*>> = Channel(Channel.UNLIMITED)
    /**
     * A new subscriber gets the last messages too: the request goes out before its flow is
     * collected, and a server that answers at once answers before that.
     */
    private val responseFlow = MutableSharedFlow<Any>(replay = 32)

    init {
        socket.listeners.add(this)
        // Replaces the list with a de-duplicated copy, so registering an instance that was already
        // present still leaves one entry.
        socket.listeners = socket.listeners.distinct().toMutableList()

        scope.launch(dispatcher) {
            var sendJob: Job? = null
            // Each state change cancels the previous forwarding job. Only OPEN starts a new one,
            // and requests left in the channel stay queued for the next OPEN.
            socket.connectionState.collect { state ->
                sendJob?.cancel()
                // Queued requests are only sent while the socket is connected
                if (state == StreamingWebSocket.ConnectionState.OPEN) {
                    sendJob = scope.launch {
                        channel.receiveAsFlow().collect { request ->
                            socket.sendStreamingRequest(request)
                        }
                    }
                }
            }
        }
    }

    override fun onResponse(message: JsonElement) {
        // The listener callbacks are not suspending, so the emit is launched in the scope.
        scope.launch(dispatcher) { responseFlow.emit(message) }
    }

    override fun onError(error: Throwable) {
        scope.launch(dispatcher) { responseFlow.emit(error) }
    }

    /**
     * Called every time the response flow emits something
     */
    internal suspend fun processStreamingResponse(
        lastData: Any?,
        request: StreamingServiceRequest<*>,
        message: JsonElement,
        handler: StreamingUpdateHandler<Any>,
        onResponse: suspend (status: Int, type: String?, data: Any?) -> Unit,
        onError: suspend (error: BoleroServiceError?) -> Unit
    ) {
        // A message whose uuid differs from this request's id is dropped, so each subscription
        // handles only its own messages.
        val uuid = message.jsonObject["uuid"]?.jsonPrimitive?.content
        if (uuid != request.requestId) return
        val type = message.jsonObject["type"]?.jsonPrimitive?.content
        val status: Int? = message.jsonObject["status"]?.jsonPrimitive?.intOrNull
        when (type) {
            "load" -> {
                // A "load" message must carry an object under "data".
                val data = message.jsonObject["data"]!!.jsonObject
                try {
                    val resultingModel = handler.parseModel(data)
                    // The model is parsed before the status is checked. A parse failure and a
                    // status of 400, 404 or 500 both end in the error path below. For example,
                    // status 404 throws here and data is then decoded as a BoleroServiceError.
                    if (status == 404 || status == 400 || status == 500) {
                        throw Exception("Status was $status")
                    }
                    // A message without a status counts as 200.
                    onResponse(status ?: 200, type, resultingModel)
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        val errorState =
                            json.decodeFromJsonElement(BoleroServiceError.serializer(), data)
                        // A status inside the error body wins. The message status only fills it in
                        // when the body has none.
                        if (errorState.status == null && status != null) {
                            errorState.status = status
                        }
                        onError(errorState)
                    } catch (t: Exception) {
                        t.printStackTrace()
                        // If data is not an error body either, the first exception is passed on
                        // only if it is a BoleroServiceError; otherwise null is passed.
                        onError(e as? BoleroServiceError)
                    }
                }
            }

            "update" -> {
                val updates: JsonArray? = message.jsonObject["data"]?.jsonArray
                // A missing or empty delta list changes nothing.
                if (updates == null || updates.isEmpty()) return
                // An update that arrives before any successful load, or after an error, is
                // dropped.
                if (lastData == null) return //Still loading...
                val resultingModel = handler.applyDelta(lastData, updates)
                // The handler returns the same instance to mean nothing changed, so the check is
                // by identity.
                if (resultingModel === lastData) return //no change
                onResponse(status ?: 200, type, resultingModel)
            }
        }
    }

    /**
     * Queues the request on the socket and returns a flow of the responses belonging to it.
     */
    fun <T> subscribeWithModel(
        serviceRequestHandler: ServiceRequestHandler, request: StreamingServiceRequest<T>,
        handler: StreamingUpdateHandler<T>
    ): Flow<StreamingResponse<T>> {
        // Assigned inside the launched coroutine below, so the response callbacks can still see
        // null if a reply comes before that coroutine runs.
        var dynatraceTiming: WebRequestTiming? = null
        // Errors replayed from before this subscription are not this request's.
        val earlierErrors = responseFlow.replayCache.filterIsInstance<Throwable>()
        // The reconnect below reads the handler from the socket.
        socket.serviceRequestHandler = serviceRequestHandler
        scope.launch(dispatcher) {
            Timber.d("Socket request sending: ${request.path}")
            val name = analyticsProvider.getDynatraceActionName()
            dynatraceTiming = WebRequestTiming(name)
            // The request is stamped with the same action name that the timing uses.
            request.headers["x-dynatrace"] = name
            dynatraceTiming?.startWebRequestTiming()
            channel.send(request)
        }

        val connectionState = socket.connectionState
        // Make sure socket is connecting again
        if (connectionState.value == StreamingWebSocket.ConnectionState.CLOSED && socket.serviceRequestHandler != null) {
            val timing = WebRequestTiming(socket.analyticsProvider.getDynatraceActionName())
            Timber.d("Socket(${socket.webSocket?.hashCode() ?: 0}) state ${connectionState.value}")
            when (connectionState.value) {
                StreamingWebSocket.ConnectionState.CONNECTING,
                StreamingWebSocket.ConnectionState.OPEN -> Unit

                StreamingWebSocket.ConnectionState.CLOSING -> timing.b(
                    0,
                    socket.lastCloseReason ?: "",
                    "Closing websocket"
                )

                StreamingWebSocket.ConnectionState.CLOSED -> {
                    // Reconnect attempts are throttled to one per 2.5 seconds
                    if (System.currentTimeMillis() - socket.lastConnectRequestMs > 2500L) {
                        socket.lastConnectRequestMs = System.currentTimeMillis()
                        // The state is set to CONNECTING before launching. Later subscriptions no
                        // longer see CLOSED, so they do not start a second connect.
                        socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CONNECTING
                        val action = Dynatrace.enterAction("Connect websocket")
                        val connectScope = CoroutineScope(Dispatchers.IO)
                        val tokenRequest = WebSocketTokenRequest()
                        val requestHandler = socket.serviceRequestHandler!!
                        // A failed connect closes the action, puts the state back to CLOSED and
                        // reports to every listener, this dispatcher included. The error therefore
                        // reaches subscribers through responseFlow.
                        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
                            action.b()
                            socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                            for (listener in socket.listeners) {
                                listener.onError(throwable)
                            }
                        }
                        connectScope.launch(exceptionHandler) {
                            // The exception handler and scope are also handed to the connect
                            // request, so failures inside it can take the same error path.
                            StreamingWebSocketConnectRequest(requestHandler, tokenRequest, exceptionHandler, connectScope, action, socket, timing)()
                            action.b()
                        }
                    } else {
                        for (listener in socket.listeners) {
                            listener.onError(Exception("Socket re-connecting too fast"))
                        }
                    }
                }
            }
        }

        // Collection starts when a collector subscribes, and the replay cache also gives it
        // messages that came before that.
        return callbackFlow {
            var dataModel: T? = null
            responseFlow.collect { response ->
                if (response is Throwable && earlierErrors.none { it === response }) {
                    dataModel = null
                    send(StreamingResponse.Error(response as? BoleroServiceError))
                }
                if (response is JsonElement) {
                    val requestUrl = request.path
                    @Suppress("UNCHECKED_CAST")
                    processStreamingResponse(
                        dataModel,
                        request,
                        response,
                        handler as StreamingUpdateHandler<Any>,
                        { status, _, data ->
                            Timber.d("stopWebRequestTiming for url $requestUrl")
                            dynatraceTiming.reportWebRequest(requestUrl, status, "Streaming response success")
                            // Kept so the next "update" applies its delta to this model.
                            dataModel = data as T
                            send(StreamingResponse.Success(data))
                        },
                        { error ->
                            Timber.d("error: stopWebRequestTiming for url $requestUrl")
                            dynatraceTiming.reportWebRequest(
                                requestUrl,
                                error?.status ?: -1,
                                "Streaming response error"
                            )
                            // After an error, updates are ignored until a new "load" arrives.
                            dataModel = null
                            send(StreamingResponse.Error(error))
                        }
                    )
                }
            }
        }
    }
}
