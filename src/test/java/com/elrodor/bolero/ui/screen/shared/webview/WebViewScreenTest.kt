package com.elrodor.bolero.ui.screen.shared.webview

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.activity.compose.setContent
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * The in-app web view. It loads the page with JavaScript on, hands a download to the app that opens its URL
 * (ACTION_VIEW), and its header's open action opens the page in the browser.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class WebViewScreenTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    private fun View.webViews(): List<WebView> = when (this) {
        is WebView -> listOf(this)
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).webViews() }
        else -> emptyList()
    }

    @Test
    fun theWebViewLoadsThePageAndHandsDownloadsAndTheBrowserOn() {
        val flow = AuthFlow(harness, AuthDestination.Authentication::class)
        val url = "https://www.example.org/beleggen/tarieven"
        val view = SharedDestination.WebView(url, "Tarieven", allowSharing = true)
        flow.activity.setContent { WebViewScreen(flow.controls, view.title, view.url, view.allowSharing, view.allowDownloads, view) }
        val content = flow.activity.findViewById<ViewGroup>(android.R.id.content)!!
        // The web view is made when the screen is measured: frames come only as the clock moves (AuthFlow).
        val web = harness.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            content.webViews().firstOrNull()?.takeIf { shadowOf(it).lastLoadedUrl != null }
        }
        assertEquals(url, shadowOf(web).lastLoadedUrl)
        assertTrue(web.settings.javaScriptEnabled)

        val file = "https://www.example.org/documents/tarieven.pdf"
        shadowOf(web).downloadListener.onDownloadStart(file, "agent", "attachment", "application/pdf", 1024L)
        val download = shadowOf(flow.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, download.action)
        assertEquals(file, download.dataString)

        val root = (content.getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
        val label = harness.app.getString(R.string.bolero_content_description_open_web_view)
        // The action's label sits on the icon; the click on the button around it.
        var open = root.semanticsOwner.unmergedRootSemanticsNode.all().first {
            it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
        }
        while (open.config.getOrNull(SemanticsActions.OnClick) == null) open = open.parent!!
        open.config[SemanticsActions.OnClick].action!!.invoke()
        val browser = shadowOf(flow.activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, browser.action)
        assertEquals(url, browser.dataString)
    }

    @Test
    fun theHeaderContentShowsTheActions() {
        val flow = AuthFlow(harness, AuthDestination.Authentication::class)
        val view = SharedDestination.WebView("https://www.example.org/beleggen/tarieven", "Tarieven", allowSharing = true)
        val header = WebViewHeaderContent(view.title, true, flow.activity, view.url, flow.controls, view, mutableStateOf(null))
        flow.activity.setContent { header.invoke(currentComposer, 0) }
        val label = harness.app.getString(R.string.bolero_content_description_close)
        harness.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val root = (flow.activity.findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0) as ComposeView).getChildAt(0) as? ViewRootForTest ?: return@await null
            root.semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label) }
        }
    }
}
