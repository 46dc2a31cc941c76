package com.elrodor.bolero.data.network

import android.app.Application
import backend.BackendServer
import com.chimerapps.niddler.core.AndroidNiddler
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.version.VersionCheckRequest
import com.elrodor.bolero.data.model.requests.streaming.accounts.AccountsRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.model.responses.version.VersionCheckResponse
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest
import com.elrodor.bolero.data.network.request.streaming.dispatcher.StreamingServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.network.request.streaming.streamable.generated.StreamingHandlerBindingModule
import com.elrodor.bolero.data.network.verifier.BoleroHostnameVerifier
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.DynatraceProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.util.SerializerUtil
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.CertificatePinner
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The app's request handler, joined as DependencyProvider joins it, against the backend stand-in on 127.0.0.1:
 * an HTTP request, a stream subscription, and the error paths the providers rest on.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class ServiceRequestHandlerTest {

    private lateinit var backend: BackendServer
    private lateinit var sessionProvider: SessionProvider
    private lateinit var cookieManager: BoleroCookieManager
    private lateinit var handler: ServiceRequestHandler
    private val json = SerializerUtil.json

    @Before
    fun setUp() {
        backend = BackendServer().start(0)
        sessionProvider = SessionProvider(RuntimeEnvironment.getApplication())
        cookieManager = BoleroCookieManager()
        // The app's client: cookies through the cookie manager, the base host pinned and the hostname verifier
        // installed; neither applies to plain http.
        val client = OkHttpClient.Builder()
            .cookieJar(JavaNetCookieJar(cookieManager))
            .certificatePinner(CertificatePinner.Builder().add("127.0.0.1", "sha256/AAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAAA=").build())
            .hostnameVerifier(BoleroHostnameVerifier())
            .build()
        val analytics = AnalyticsProvider(listOf(DynatraceProvider()))
        val socket = StreamingWebSocket(
            backend.socketUrl, client, cookieManager, json, AndroidNiddler.Builder().setNiddlerInformation(AndroidNiddler.fromApplication(RuntimeEnvironment.getApplication())).build(), sessionProvider, analytics
        )
        handler = ServiceRequestHandler(
            json,
            StreamingServiceRequestDispatcher(Dispatchers.IO, socket, json, analytics),
            NormalServiceRequestDispatcher(Dispatchers.IO, backend.url, backend.url, client, sessionProvider, analytics),
        )
    }

    @After
    fun tearDown() {
        handler.streamingDispatcher.socket.disconnect()
        backend.stop()
    }

    /** The host's part of a login: a session of the stand-in, its tokens and its session cookie. */
    private fun logIn(userId: String = "jvermeulen") {
        val session = backend.sessions.open(userId)
        sessionProvider.storeSession(
            LoginTokenResponse(backend.sessions.refreshToken(session), backend.sessions.accessToken(session), "FULL"),
            DeviceUser(userId),
        )
        cookieManager.cookieStore.add(URI(backend.url), HttpCookie("session", session.id).apply { path = "/" })
    }

    private fun accountsHandler() =
        StreamingHandlerBindingModule.createStreamingUpdateHandler(AccountsResponse::class.java, json)

    @Test
    fun versionCheckGoesThroughTheNormalDispatcher() = runBlocking {
        val response = handler.normalDispatcher.request(VersionCheckRequest())

        assertEquals(200, response.code)
        val body = json.decodeFromString(VersionCheckResponse.serializer(), response.body!!.string())
        assertEquals("3.1.1699", body.currentVersion)
    }

    @Test
    fun accountsStreamLoadsTheUsersAccounts() = runBlocking {
        logIn()

        val first = withTimeout(20_000) {
            handler.streamingDispatcher.subscribeWithModel(handler, AccountsRequest(), accountsHandler()).first()
        }

        val rows = (first as StreamingResponse.Success<AccountsResponse>).data.rows.value
        assertEquals(listOf("30012345", "30067890"), rows.map { it.rowId })
    }

    @Test
    fun expiredSessionReachesTheGlobalErrorHandler() = runBlocking {
        val expired = CompletableDeferred<BoleroServiceError>()
        handler.errorHandler = { error: Any? -> expired.complete(error as BoleroServiceError) }

        // Nobody is logged in: the socket's token request is refused.
        handler.streamingDispatcher.subscribeWithModel(handler, AccountsRequest(), accountsHandler())

        val error = withTimeout(20_000) { expired.await() }
        assertTrue(error.isSessionExpiredOrMaintenance())
        assertEquals(401, error.status)
    }

    /** Maintenance refuses the socket's token: the global handler hears of it, and once it ends a later subscribe connects. */
    @Test
    fun socketTokenRefusedForMaintenanceLetsALaterSubscribeConnect() = runBlocking {
        logIn()
        val maintenance = CompletableDeferred<BoleroServiceError>()
        handler.errorHandler = { error: Any? -> maintenance.complete(error as BoleroServiceError) }
        synchronized(backend.state) { backend.state.maintenance = true }
        handler.streamingDispatcher.subscribeWithModel(handler, AccountsRequest(), accountsHandler())
        assertTrue(withTimeout(20_000) { maintenance.await() }.isSessionExpiredOrMaintenance())

        synchronized(backend.state) { backend.state.maintenance = false }
        // The dispatcher connects at most once per 2.5 s.
        delay(2_600)
        val first = withTimeout(20_000) {
            handler.streamingDispatcher.subscribeWithModel(handler, AccountsRequest(), accountsHandler()).first()
        }

        val rows = (first as StreamingResponse.Success<AccountsResponse>).data.rows.value
        assertEquals(listOf("30012345", "30067890"), rows.map { it.rowId })
    }

    @Test
    fun errorBodyOfAStreamBecomesAnErrorWithItsStatus() = runBlocking {
        logIn()
        val unknown = object : StreamingServiceRequest<AccountsResponse>() {
            override val path = "unknown/subscribe"
        }

        val first = withTimeout(20_000) {
            handler.streamingDispatcher.subscribeWithModel(handler, unknown, accountsHandler()).first()
        }

        val error = (first as StreamingResponse.Error<AccountsResponse>).error!!
        assertEquals(404, error.status)
        assertTrue(error.message!!.isNotEmpty())
    }

    @Test
    fun cancelledStreamUnsubscribes() = runBlocking {
        logIn()
        val request = AccountsRequest()
        val loaded = CompletableDeferred<Unit>()
        val job = launch(Dispatchers.IO) {
            handler.streamingDispatcher.subscribeWithModel(handler, request, accountsHandler()).collect { loaded.complete(Unit) }
        }
        withTimeout(20_000) { loaded.await() }
        val connection = backend.streaming.connections.single()
        assertTrue(request.requestId in connection.subscriptions)

        StreamingNetworkRequestOnCancel(job, handler, request).invoke(null)

        withTimeout(20_000) {
            while (synchronized(backend.state) { request.requestId in connection.subscriptions }) kotlinx.coroutines.delay(50)
        }
        assertTrue(job.isCancelled)
    }
}
