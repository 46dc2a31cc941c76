package com.elrodor.bolero.ui.screen.shared.pdf

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import backend.BackendServer
import backend.jsonOf
import backend.str
import com.elrodor.bolero.R
import com.github.barteksc.pdfviewer.PDFView
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import start.User
import start.registerWithDigipass
import start.startBackend
import java.io.File

/**
 * From the program's start: the settings hub's mobile conditions open in the PDF viewer, which downloads the
 * document from the stand-in into the cache and hands the file to the PDF view (whose native renderer can't load under
 * Robolectric: the page itself is not drawn). The conditions are opened without sharing; an idea the stand-in publishes
 * as a PDF opens in the same viewer with sharing, whose share action hands the downloaded file to another app through
 * the app's file provider.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class PdfJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend = BackendServer()

    @After
    fun end() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun conditionsAreDownloadedAndShownAndAPdfIdeaShared() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        val conditions = synchronized(backend.state) { backend.state.find("legalDocuments") { it.str("path") == "conditions" }!! }
        val title = app.getString(R.string.settings_mobile_conditions_item)

        user.tap(app.getString(R.string.component_header_action_cancel))
        val viewer = user.tap(title)
        println("viewer: $viewer")
        val file = app.cacheDir.listFiles()!!.single { it.name.startsWith(title + "_") && it.name.endsWith(".pdf") }
        val text = file.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && "${conditions.str("title")} ${conditions.str("version")}" in text)

        // The native renderer (pdfium) can't load under Robolectric: the viewer is made for the file but draws no page.
        val pdf = views(user.activity.window.decorView).filterIsInstance<PDFView>().single()
        println("renderer: pages ${pdf.pageCount}; " + ShadowLog.getLogs().filter { "pdf" in it.tag.lowercase() }.map { "${it.tag}: ${it.msg} ${it.throwable}" })
        // The conditions are opened without sharing: the header offers no share action.
        val share = runCatching { user.tap(app.getString(R.string.content_description_share_pdf)) }
        assertTrue(share.toString(), share.exceptionOrNull() is IllegalArgumentException)

        // An idea the stand-in publishes as a PDF opens in the viewer with sharing allowed; its share action hands the
        // downloaded file on.
        val idea = "Dividendbrief december"
        synchronized(backend.state) {
            backend.state.insert("ideas", jsonOf("uuid" to "idea-pdf", "language" to "nl", "pageType" to "download-pdf", "title" to idea,
                "description" to "De dividendkalender als PDF.", "date" to "2026-12-16T08:00:00Z", "creationDate" to "2026-12-16T08:00:00Z"))
        }
        user.back()
        user.back()
        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.action_view_all))
        user.tap(idea)
        user.tap(app.getString(R.string.content_description_share_pdf))
        val send = user.otherApps.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "application/pdf"), listOf(send.action, send.type))
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", shared.authority)
        val sent = String(File(app.cacheDir, shared.path!!.removePrefix("/cache/")).readBytes(), Charsets.ISO_8859_1)
        assertTrue(sent, sent.startsWith("%PDF") && "($idea)" in sent)
    }
}

private fun views(view: View): List<View> =
    listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()
