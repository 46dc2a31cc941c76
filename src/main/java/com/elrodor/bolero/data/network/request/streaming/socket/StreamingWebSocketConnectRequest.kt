/*
 * Fetches a streaming socket token over HTTP and, when session credentials are present, opens the
 * streaming WebSocket with them as cookies. invoke sends the token request through the handler's
 * normal dispatcher and decodes the body as a WebSocketTokenResponse or a BoleroServiceError.
 * Success goes to handleSuccess. Session-expired or maintenance errors go to the handler's
 * errorHandler. Other failures set the socket state to CLOSED and notify every listener.
 * handleSuccess reads the JWT and session cookie, stores cookies for the socket URL and has the
 * OkHttpClient open the socket with the StreamingWebSocket as listener.
 */
package com.elrodor.bolero.data.network.request.streaming.socket

import com.dynatrace.android.agent.DTXAction
import com.dynatrace.android.agent.Dynatrace
import com.dynatrace.android.agent.WebRequestTiming
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.websocket.WebSocketTokenResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.first
import kotlinx.serialization.MissingFieldException
import okhttp3.Request
import timber.log.Timber
import java.net.HttpCookie
import java.util.concurrent.CancellationException

/**
 * Serves one connect attempt: it changes the socket's state flow, cookie store and listeners, and
 * reports to the given Dynatrace action and timing.
 */
internal class StreamingWebSocketConnectRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val openWebsocketAction: DTXAction,
    private val socket: StreamingWebSocket,
    private val timing: WebRequestTiming
) {

    //region === Intents ===

    suspend operator fun invoke() {
        // The outer catches cover the whole attempt. A MissingFieldException, such as one from
        // decoding "{}" into a token response with a required field, goes to exceptionHandler.
        // Cancellation is swallowed. Any other exception, for example a failed request, goes to
        // exceptionHandler too.
        try {
            //Responsible for fetching the socket token
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // The body is read into a string once, before branching, because an OkHttp body can be
            // consumed only once; a null body becomes an empty string.
            val body = response.body?.string().orEmpty()

            if (response.isSuccessful) {
                if (body.isEmpty()) {
                    // An empty success body is decoded as an empty JSON object, so the token
                    // fields take their serializer defaults; this decode is outside the inner try,
                    // so its failures reach the outer catches.
                    val networkDataState = NetworkDataState.Success(
                        json.decodeFromString(WebSocketTokenResponse.serializer(), "{}")
                    )

                    handleSuccess(networkDataState)
                } else {
                    try {
                        val networkDataState = NetworkDataState.Success(
                            json.decodeFromString(WebSocketTokenResponse.serializer(), body)
                        )

                        handleSuccess(networkDataState)
                    } catch (ce: CancellationException) {
                        // Cancellation is rethrown so it is not reported as a deserialization
                        // failure.
                        throw ce
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(
                            e,
                            "\uD83D\uDCA3 Failed to deserialize success to WebSocketTokenResponse"
                        )
                        // Only the HTTP code is known here, e.g. a 200 with a malformed body
                        // yields status 200, which is then checked like any other error.
                        val errorData = BoleroServiceError(status = response.code)

                        // Session-expired or maintenance errors go only to the global handler and
                        // return early. The socket is closed so that a later subscribe connects
                        // again; the listeners are not touched.
                        // Without an errorHandler, these errors fall through to the normal failure
                        // path.
                        handler.errorHandler?.let { errorHandler ->
                            if (errorData.isSessionExpiredOrMaintenance()) {
                                this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                                errorHandler(errorData)
                                return
                            }
                        }

                        openWebsocketAction.d(NetworkDataState.Error<WebSocketTokenResponse>(errorData).error)
                        this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                        // Listeners get a generic exception, not errorData; errorData is passed
                        // only to openWebsocketAction above.
                        this.socket.listeners.forEach { it.onError(Exception("Socket token could not be fetched.")) }
                    }
                }
            } else {
                try {
                    val errorData =
                        json.decodeFromString(BoleroServiceError.serializer(), body).apply {
                            // A status from the error body wins; the HTTP code fills it only when
                            // absent, e.g. a 503 whose body has no status ends with status 503.
                            if (status == null)
                                status = response.code
                        }

                    handler.errorHandler?.let { errorHandler ->
                        if (errorData.isSessionExpiredOrMaintenance()) {
                            this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                            errorHandler(errorData)
                            return
                        }
                    }

                    openWebsocketAction.d(NetworkDataState.Error<WebSocketTokenResponse>(errorData).error)
                    this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                    this.socket.listeners.forEach { it.onError(Exception("Socket token could not be fetched.")) }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    val errorData = BoleroServiceError(status = response.code)

                    handler.errorHandler?.let { errorHandler ->
                        if (errorData.isSessionExpiredOrMaintenance()) {
                            this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                            errorHandler(errorData)
                            return
                        }
                    }

                    openWebsocketAction.d(NetworkDataState.Error<WebSocketTokenResponse>(errorData).error)
                    this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
                    this.socket.listeners.forEach { it.onError(Exception("Socket token could not be fetched.")) }
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (ce: CancellationException) {
            // A cancelled request is silently ignored
        } catch (e: Exception) {
            Timber.d(
                e,
                "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    //endregion

    //region === Helpers ===

    private suspend fun handleSuccess(
        networkDataState: NetworkDataState.Success<WebSocketTokenResponse>
    ) {
        // The refresh token is the session's JWT; null when no one is signed in.
        val jwt = this.socket.sessionProvider.refreshToken.first()
        // Cookies already stored for the socket URL are searched for one named "session"; if it is
        // missing, or the JWT is null, no connection is made.
        val cookies = this.socket.cookieManager.cookieStore.get(this.socket.url)
        val session = cookies.firstOrNull { it.name == "session" }?.value
        val streaming = networkDataState.data.streamingId
        openWebsocketAction.c("jwt", (jwt != null).toString())
        openWebsocketAction.c("session", (session != null).toString())
        openWebsocketAction.c("streamingToken", (streaming != null).toString())

        // Only jwt and session gate the connection; streamingId is reported above but does not
        // block it.
        if (jwt != null && session != null) {
            // The cookies are stored for the socket URL before the socket is opened, with path "/"
            // so the cookie manager sends them on the socket's request.
            this.socket.cookieManager.cookieStore.add(
                this.socket.url,
                HttpCookie("jwt", jwt).apply { path = "/" }
            )

            this.socket.cookieManager.cookieStore.add(
                this.socket.url,
                HttpCookie("streamingid", streaming).apply { path = "/" }
            )

            // Timing starts right before newWebSocket, which returns at once and connects in the
            // background, sending open, message and failure events to this.socket as its listener.
            timing.startWebRequestTiming()
            openWebsocketAction.a("Create new websocket")
            this.socket.okHttpClient.newWebSocket(
                Request.Builder().url(this.socket.url.toString()).build(),
                this.socket
            )

            // On this path the action is left once the open has been requested, not once the
            // socket is actually open.
            openWebsocketAction.leaveAction()
        } else {
            Dynatrace.reportError(
                "Jwt or session not present",
                IllegalArgumentException("Jwt or session not present")
            )
            // Missing credentials close the state and notify listeners without calling
            // errorHandler.
            this.socket.connectionStateFlow.value = StreamingWebSocket.ConnectionState.CLOSED
            this.socket.listeners.forEach {
                it.onError(Exception("Socket connection criteria not met."))
            }
        }
    }

    //endregion
}
