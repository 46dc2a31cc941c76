package com.elrodor.bolero.data.provider.analytics

import android.app.Application
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.requests.normal.support.SupportInfoRequest
import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The screen the user opens becomes a Dynatrace action, and every HTTP call made while it
 * is open carries that action in the Dynatrace request-tag header and is timed and reported.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class RequestTaggingTest {

    private val harness = AppHarness()

    @After
    fun tearDown() = harness.close()

    @Test
    fun requestsCarryTheOpenScreensActionAndAreTimed() {
        harness.logIn()
        val sent = mutableListOf<Request>()
        val client = OkHttpClient.Builder().cookieJar(JavaNetCookieJar(harness.cookieManager))
            .addNetworkInterceptor { chain -> sent.add(chain.request()); chain.proceed(chain.request()) }
            .build()
        val dispatcher = NormalServiceRequestDispatcher(
            Dispatchers.IO, harness.backend.url, harness.backend.url, client, harness.sessionProvider, harness.analytics,
        )
        val screen = AnalyticsScreen.TrackSettingsScreen()

        harness.analytics.trackScreen(screen)
        val response = runBlocking { dispatcher.request(SupportInfoRequest(listOf("portfolio"))) }

        val action = "Open screen ${screen.screenName}"
        assertEquals(200, response.code)
        assertEquals(action, Dynatrace.actions.last().name)
        assertEquals(action, sent.single().header(Dynatrace.getRequestTagHeader()))
        val timing = Dynatrace.webRequestTimings.last { it.requestTag == action }
        assertTrue(timing.lastReport, timing.lastReport!!.startsWith("200 ${harness.backend.url}"))
    }
}
