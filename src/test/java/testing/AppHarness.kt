package testing

import android.os.Looper
import android.provider.Settings
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.unit.dp
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.composable
import androidx.navigation.createGraph
import backend.BackendServer
import com.chimerapps.niddler.core.AndroidNiddler
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.dispatcher.StreamingServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.DynatraceProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController
import com.elrodor.bolero.ui.component.common.dialog.loader.BoleroLoadingController
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.navigation.InAppSupportNavigationController
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.util.SerializerUtil
import java.net.HttpCookie
import java.net.URI
import kotlinx.coroutines.Dispatchers
import kotlin.reflect.typeOf
import kotlinx.coroutines.MainScope
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The app's network objects joined as the app's wiring joins them, against the backend stand-in (started on a free
 * port): the request handler with its HTTP and streaming dispatchers, the session and the cookies. [logIn] does the
 * host's part of a login; [accounts] and [controls] make the objects most view models take. Call [close] in @After.
 */
class AppHarness(val backend: BackendServer = BackendServer().start(0)) {
    init {
        dropDataStores()
        repostUiDispatch()
    }

    val app = RuntimeEnvironment.getApplication().apply {
        // The device id the secure storage keys its data with (a device has one; Robolectric's is empty).
        Settings.Secure.putString(contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }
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

    /** Runs the main looper (handing state writes on to snapshotFlow) until [condition] holds; fails after 20 s. */
    fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(20)
        }
    }

    /** Runs the main looper until [what] gives a value, and returns it; fails after 20 s. */
    fun <T : Any> await(what: () -> T?): T {
        var value: T? = null
        waitFor("a value") { what()?.also { value = it } != null }
        return value!!
    }

    /** The users registered on this device, one storage as in the app (it holds what it read until it writes). */
    val deviceUsers by lazy { DeviceUserStorage(SecureStorageProvider(app, FingerprintProvider(app)), json) }

    /** The account provider as the wiring makes it; with [load], the logged-in user's accounts are loaded. */
    fun accounts(load: Boolean = true): AccountProvider {
        val accounts = AccountProvider(Dispatchers.IO, handler, sessionProvider, deviceUsers, cookieManager)
        if (load) {
            accounts.request(true)
            waitFor("the current account") { accounts.currentAccount.value != null }
        }
        return accounts
    }

    /** The screen controls as MainActivity makes them, over [nav] in [activity]. */
    fun controls(activity: FragmentActivity, nav: NavHostController) = ScreenControls(
        WindowSizeClass.calculateFromSize(400.dp, 800.dp), BoleroMessageController(false),
        BoleroDialogController(activity.supportFragmentManager, analytics), NotificationManagerCompat.from(activity),
        BoleroLoadingController(activity.supportFragmentManager), nav, analytics, BoleroResources(activity),
        InAppSupportNavigationController(nav, MainScope(), activity),
    )

    /** Screen controls over a graph of one screen [from] and the sign screen, where the signing flows end. */
    fun signFlow(from: String): ScreenControls {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val nav = NavHostController(activity).apply { navigatorProvider.addNavigator(ComposeNavigator()) }
        nav.graph = nav.createGraph(startDestination = from) {
            composable(from) {}
            composable<SharedDestination.Sign>(typeMap = mapOf(typeOf<AuthorizationType>() to NavType.EnumType(AuthorizationType::class.java))) {}
        }
        return controls(activity, nav)
    }

    fun close() {
        handler.streamingDispatcher.socket.disconnect()
        backend.stop()
    }
}
