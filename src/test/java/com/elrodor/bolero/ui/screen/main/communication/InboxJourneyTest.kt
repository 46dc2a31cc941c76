package com.elrodor.bolero.ui.screen.main.communication

import com.renratro.katalog.domain.KatalogContainer
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import backend.BackendServer
import backend.bool
import backend.jsonOf
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.main.MainActivity
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the start: on the user's account that holds documents, the Inbox tab lists the stand-in's documents
 * of the account, newest first, its badge counting the unread ones, drawn whole as the Corporate actions tab's, selected or not; opening an unread one marks it read on the stand-in and shows the document, whose
 * share action hands the downloaded PDF to another app through the app's file provider. Back in the inbox, a row's
 * options offer to delete the document: the stand-in no longer holds it and the list no longer shows it. After the read
 * and after the delete of an unread document, the tab's badge and the bottom bar's unread count drop with the stand-in's.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class InboxJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** The unread count the bottom bar's badge shows, once it is [expected] (the counts are fetched a second after a change), for at most 20 s. */
    private fun User.barCount(expected: Long): Long {
        val deadline = System.currentTimeMillis() + 20_000
        fun count() = runBlocking { (activity as MainActivity).viewModel.communicationProvider.unreadCountFlow.first() }
        while (count() != expected && System.currentTimeMillis() < deadline) screen()
        return count()
    }

    /** The Inbox tab's badge, once it shows [expected], for at most 20 s. */
    private fun User.inboxBadge(expected: String): List<String> {
        val deadline = System.currentTimeMillis() + 20_000
        var screen = screen()
        fun badge() = screen[screen.indexOf(app.getString(R.string.communication_tab_inbox)) + 1]
        while (badge() != expected && System.currentTimeMillis() < deadline) screen = screen()
        assertEquals(screen.toString(), expected, badge())
        return screen
    }

    /** The badge after the tab [tab]'s title draws its count whole (no ellipsis), shown, inside the window. */
    private fun User.assertBadgeDrawn(tab: String) {
        val all = nodes(activity)
        val badge = all.drop(all.indexOfFirst { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tab } } + 1)
            .first { SemanticsProperties.Text in it.config }
        val layout = mutableListOf<TextLayoutResult>().also { badge.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
        assertTrue("$tab: ${layout.layoutInput.text} drawn as ellipsis", !layout.isLineEllipsized(0))
        assertTrue("$tab: its badge is not drawn", inked(drawn(badge)))
    }

    private fun unread() = documents().count { it.bool("read") != true }
    private fun unreadCount() = synchronized(backend.state) {
        unread() + backend.state.all("corporateActions") { it.str("clientAccount") == "30012345" && it.bool("read") != true }.size
    }.toLong()

    private fun documents() = synchronized(backend.state) { backend.state.all("documents") { it.str("clientAccount") == "30012345" }.sortedByDescending { it.str("date") } }

    @Test
    fun inboxListsTheDocumentsOpensSharesAndDeletesOne() {
        // Two more unread documents, older than the seed's, make three unread ones.
        synchronized(backend.state) {
            for ((id, date) in listOf("doc-3" to "2026-11-01", "doc-4" to "2026-10-01")) backend.state.insert("documents", jsonOf("id" to id,
                "clientAccount" to "30012345", "title" to "Account statement $date", "category" to "STATEMENTS", "date" to date,
                "read" to false, "contentType" to "application/pdf"))
        }
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")

        val inbox = user.tap(app.getString(R.string.nav_communication))
        // The header's title reads on the header's gradient.
        val title = user.contrast(user.drawn(app.getString(R.string.communications_title)))
        assertTrue("title at $title", title >= 3.0)
        val titles = documents().map { it.str("title")!! }
        assertEquals(inbox.toString(), titles, inbox.filter { it in titles })
        // The Inbox tab's badge counts the unread documents.
        val badge = inbox[inbox.indexOf(app.getString(R.string.communication_tab_inbox)) + 1]
        assertEquals(inbox.toString(), "3", badge)
        assertEquals(inbox.toString(), unread().toString(), badge)
        // Each tab's badge draws its whole count inside the window.
        val tabs = listOf(R.string.communication_tab_inbox, R.string.communication_tab_corporate_actions).map { app.getString(it) }
        tabs.forEach { user.assertBadgeDrawn(it) }
        // The tabs' titles read on the header's gradient, the unselected one too.
        tabs.forEach { assertTrue(it, user.contrast(user.drawn(it)) >= 3.0) }
        // The selected tab's line stands apart from the other tab's on the header (a strip under the Inbox tab and half the next).
        val tab = user.drawn(nodes(user.activity).first { SemanticsProperties.Selected in it.config && tabs[0] in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        assertTrue(user.contrast(Rect(tab.left, tab.bottom + 1, tab.right + tab.width / 2, tab.bottom + 5)) >= 3.0)
        // The bottom bar's badge counts the unread documents and corporate actions.
        assertEquals(unreadCount(), user.barCount(unreadCount()))

        val unread = documents().first { it.bool("read") == false }
        val document = user.tap(unread.str("title")!!)
        assertTrue(document.toString(), unread.str("title") in document)
        assertEquals(true, documents().first { it.str("id") == unread.str("id") }.bool("read"))
        // The header's share icon reads on the header's gradient.
        val share = user.contrast(user.drawn(app.getString(R.string.navigate_share_menu_item)))
        assertTrue("share at $share", share >= 3.0)

        user.tap(app.getString(R.string.navigate_share_menu_item))
        val send = user.otherApps.single().getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_SEND, "application/pdf"), listOf(send.action, send.type))
        val shared = send.getParcelableExtra(Intent.EXTRA_STREAM, Uri::class.java)!!
        assertEquals("${app.packageName}.provider", shared.authority)
        val pdf = String(File(app.cacheDir, shared.path!!.removePrefix("/cache/")).readBytes())
        assertTrue(pdf, pdf.startsWith("%PDF") && "(${unread.str("title")})" in pdf)

        user.back()
        // Read, the document no longer counts, on the tab nor in the bottom bar.
        user.inboxBadge(unread().toString())
        assertEquals(unreadCount(), user.barCount(unreadCount()))
        val gone = documents().last()
        user.tap(app.getString(R.string.screen_communication_menu_dialog_title), documents().indexOf(gone))
        val after = user.tap(app.getString(R.string.inbox_menu_delete))
        assertEquals(null, documents().firstOrNull { it.str("id") == gone.str("id") })
        assertTrue(after.toString(), gone.str("title") !in after && documents().all { it.str("title") in after })
        // The deleted unread document no longer counts either.
        assertEquals(listOf(false, 1), listOf(gone.bool("read"), unread()))
        user.inboxBadge(unread().toString())
        assertEquals(unreadCount(), user.barCount(unreadCount()))
        // The Corporate actions tab's badge also while that tab is selected (its title in bold).
        user.tap(tabs[1])
        user.assertBadgeDrawn(tabs[1])
    }
}
