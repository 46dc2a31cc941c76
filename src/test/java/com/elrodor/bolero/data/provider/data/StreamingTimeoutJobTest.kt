package com.elrodor.bolero.data.provider.data

import android.app.Application
import com.chimerapps.niddler.core.AndroidNiddler
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.dispatcher.StreamingServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.StandardTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The providers' stream timeout: no answer within a minute turns the request into an error. */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class StreamingTimeoutJobTest {

    private fun announcementsProvider(): AnnouncementsProvider {
        val app = RuntimeEnvironment.getApplication()
        val json = SerializerUtil.json
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
        val sessionProvider = SessionProvider(app)
        val cookieManager = BoleroCookieManager()
        val client = OkHttpClient()
        val analytics = AnalyticsProvider(emptyList())
        val socket = StreamingWebSocket(
            "ws://127.0.0.1:1/streaming", client, cookieManager, json, AndroidNiddler.Builder().setNiddlerInformation(AndroidNiddler.fromApplication(RuntimeEnvironment.getApplication())).build(), sessionProvider, analytics
        )
        val handler = ServiceRequestHandler(
            json,
            StreamingServiceRequestDispatcher(Dispatchers.IO, socket, json, analytics),
            NormalServiceRequestDispatcher(Dispatchers.IO, "http://127.0.0.1:1/", "http://127.0.0.1:1/", client, sessionProvider, analytics),
        )
        val storage = DeviceUserStorage(SecureStorageProvider(app, FingerprintProvider(app)), json)
        val accounts = AccountProvider(Dispatchers.IO, handler, sessionProvider, storage, cookieManager)
        return AnnouncementsProvider(Dispatchers.IO, handler, accounts)
    }

    @Test
    fun noAnswerWithinAMinuteIsAnError() = runTest(StandardTestDispatcher()) {
        val provider = announcementsProvider()
        launch { StreamingTimeoutJob(provider)() }

        advanceTimeBy(59_999)
        runCurrent()
        assertEquals(NetworkDataState.Loading, provider.requestState.value)

        advanceTimeBy(2)
        runCurrent()
        assertTrue(provider.requestState.value is NetworkDataState.Error)
    }

}
