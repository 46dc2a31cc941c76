package com.elrodor.bolero.ui.screen.main.communication.corpactions

import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.bool
import backend.long
import backend.str
import com.elrodor.bolero.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import start.User
import start.registerWithDigipass
import start.startBackend

/**
 * Job 45 from the start: on the user's account that holds corporate actions, the Corporate actions tab of the inbox
 * shows the stand-in's count of unread ones and lists them all, and an optional dividend opens as its detail with
 * its reference and its options, open to a choice until its reaction deadline.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class CorporateActionsJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.c.a = null
    }

    @Test
    fun corporateActionsListTheCurrentOnesAndOpenAnOptionalDividend() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        val events = synchronized(backend.state) { backend.state.all("corporateActions") { it.str("clientAccount") == "30012345" } }

        val inbox = user.tap(app.getString(R.string.nav_communication))
        val tab = app.getString(R.string.communication_tab_corporate_actions)
        val unread = events.count { it.bool("read") != true }.toString()
        assertTrue(inbox.toString(), inbox.indexOf(tab) >= 0 && inbox[inbox.indexOf(tab) + 1] == unread)

        val list = user.tap(tab)
        assertTrue(list.toString(), events.all { it.str("caevDescription") in list && it.str("securityName") in list })

        val dividend = events.first { it.str("caev") == "DVOP" }
        val detail = user.tap(dividend.str("caevDescription")!!)
        val options = (dividend["options"] as JsonArray).map { (it as JsonObject).str("title")!! }
        assertTrue(detail.toString(), "CA-${dividend.long("itemId")}" in detail && options.all { option -> detail.any { it.endsWith(", $option") } })
        assertTrue(detail.toString(), app.getString(R.string.corp_action_options_description) in detail && app.getString(R.string.corp_action_after_closure) !in detail)
    }
}
