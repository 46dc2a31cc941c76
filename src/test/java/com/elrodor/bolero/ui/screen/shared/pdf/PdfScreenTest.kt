package com.elrodor.bolero.ui.screen.shared.pdf

import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import android.view.ViewGroup
import backend.BackendServer
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthFlow
import java.io.File
import java.time.Duration
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness
import testing.DialogHostApplication

/**
 * Job 56: a PDF opened with sharing allowed offers, once downloaded, to share the downloaded cache file as a PDF
 * through the system's chooser. (From the start the settings' conditions are not shareable: PdfJourneyTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = DialogHostApplication::class)
class PdfScreenTest {
    private val harness = AppHarness(BackendServer().start(18080))

    @After
    fun tearDown() = harness.close()

    private fun SemanticsNode.all(): List<SemanticsNode> = listOf(this) + children.flatMap { it.all() }

    @Test
    fun theDownloadedFileIsShared() {
        harness.logIn()
        val flow = AuthFlow(harness, AuthDestination.Authentication::class)
        val model = PdfViewModel(PdfProvider(harness.app, harness.sessionProvider, OkHttpClient(), harness.analytics))
        val url = "http://" + harness.app.getString(R.string.domain_api_icapps) + "/hotspots/360114899/document?documentId=hd-1"
        flow.activity.setContent { PdfScreen(flow.controls, model, "Annual report", url, true, false) }
        val content = flow.activity.findViewById<ViewGroup>(android.R.id.content)!!
        val label = harness.app.getString(R.string.content_description_share_pdf)
        // The share action comes once the download is in; frames come only as the clock moves.
        var share = harness.await {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val root = (content.getChildAt(0) as ComposeView).getChildAt(0) as ViewRootForTest
            root.semanticsOwner.unmergedRootSemanticsNode.all().firstOrNull {
                it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains(label)
            }
        }
        while (share.config.getOrNull(SemanticsActions.OnClick) == null) share = share.parent!!
        share.config[SemanticsActions.OnClick].action!!.invoke()

        val file = File((model.documentState.value as NetworkDataState.Success).data.path!!)
        val chooser = shadowOf(flow.activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION")
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("application/pdf", send.type)
        @Suppress("DEPRECATION")
        val stream = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("${harness.app.packageName}.provider", stream.authority)
        assertEquals(listOf("cache", file.name), stream.pathSegments)
    }
}
