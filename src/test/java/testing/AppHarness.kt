package testing

import backend.BackendServer
import com.chimerapps.niddler.core.AndroidNiddler
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.dispatcher.StreamingServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.DynatraceProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.util.SerializerUtil
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.Dispatchers
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.robolectric.RuntimeEnvironment

/**
 * The app's network objects joined as the app's wiring joins them, against the backend stand-in (started on a free
 * port): the request handler with its HTTP and streaming dispatchers, the session and the cookies. [logIn] does the
 * host's part of a login. Call [close] in @After.
 */
class AppHarness(val backend: BackendServer = BackendServer().start(0)) {
    val app = RuntimeEnvironment.getApplication()
    val json = SerializerUtil.json
    val sessionProvider = SessionProvider(app)
    val cookieManager = BoleroCookieManager()
    val analytics = AnalyticsProvider(listOf(DynatraceProvider()))
    private val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(cookieManager)).build()
    val handler = ServiceRequestHandler(
        json,
        StreamingServiceRequestDispatcher(
            Dispatchers.IO,
            StreamingWebSocket(
                backend.socketUrl, client, cookieManager, json,
                AndroidNiddler.Builder().setNiddlerInformation(AndroidNiddler.fromApplication(app)).build(), sessionProvider, analytics
            ),
            json, analytics
        ),
        NormalServiceRequestDispatcher(Dispatchers.IO, backend.url, backend.url, client, sessionProvider, analytics),
    )

    fun logIn(userId: String = "jvermeulen") {
        val session = backend.sessions.open(userId)
        sessionProvider.storeSession(
            LoginTokenResponse(backend.sessions.refreshToken(session), backend.sessions.accessToken(session), "FULL"),
            DeviceUser(userId),
        )
        cookieManager.cookieStore.add(URI(backend.url), HttpCookie("session", session.id).apply { path = "/" })
    }

    fun close() {
        handler.streamingDispatcher.socket.disconnect()
        backend.stop()
    }
}
