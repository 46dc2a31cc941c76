package com.elrodor.bolero.ui.screen.shared.webview

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import backend.BackendServer
import com.elrodor.bolero.R
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: from the settings the user opens the tracking page; the in-app web view loads
 * it with JavaScript on, hands a download to the app that opens its URL, and its close action goes back.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class WebViewJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    /** Each test starts the application anew in one JVM: drop the catalog the last start registered, as a new process would. */
    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun theTrackingPageOpensInTheWebView() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.component_header_action_cancel))
        val page = user.tap(app.getString(R.string.settings_tracking_item))

        val web = user.activity.window.decorView.webViews().single()
        assertEquals(page.toString(), app.getString(R.string.settings_tracking_link), shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)
        val file = "https://www.example.org/documents/tracking.pdf"
        shadowOf(web).downloadListener.onDownloadStart(file, "agent", "attachment", "application/pdf", 1024L)
        user.screen()
        assertEquals(Intent.ACTION_VIEW, user.otherApps.last().action)
        assertEquals(file, user.otherApps.last().dataString)

        // The close button reads on the light screen (3:1 or more).
        assertTrue(user.contrast(user.drawn(app.getString(R.string.bolero_content_description_close))) >= 3.0)
        val settings = user.tap(app.getString(R.string.bolero_content_description_close))
        assertTrue(settings.toString(), settings.contains(app.getString(R.string.settings_tracking_item)))
    }
}
