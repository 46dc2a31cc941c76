package com.elrodor.bolero.ui.screen.main.communication.corpactions

import com.renratro.katalog.domain.KatalogContainer
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import backend.BackendServer
import backend.bool
import backend.double
import backend.long
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.util.format.DateFormatter
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlin.math.roundToInt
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
 * From the start: on the user's account that holds corporate actions, the Corporate actions tab of the inbox
 * shows the stand-in's count of unread ones and lists them all, and an optional dividend opens as its detail with
 * its reference and its options, open to a choice until its reaction deadline. Choosing the shares option has the
 * stand-in recalculate it (the chosen option shows the whole position as its quantity) and enables participating; signed with the PIN, the
 * stand-in holds the choice: the shares option for the whole position, the cash option not chosen.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class CorporateActionsJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun corporateActionsListTheCurrentOnesAndAnOptionalDividendIsChosenAndSigned() {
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
        assertTrue(detail.toString(), app.getString(R.string.corporate_action_ratio, "${dividend.str("ratio")} ${dividend.str("ratioUnit")}") in detail)
        // The header's title reads on the header's gradient.
        val title = user.contrast(user.drawn(app.getString(R.string.communication_corp_action)))
        assertTrue("title at $title", title >= 3.0)
        // An option's ring, none chosen yet, reads on its tile.
        val option = nodes(user.activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.endsWith(", ${options[0]}") } }
        val ring = user.contrast(user.drawn(option.parent!!.children.single { SemanticsProperties.Selected in it.config }))
        assertTrue("unselected ring at $ring", ring >= 3.0)

        val held = synchronized(backend.state) {
            val iwNotation = backend.state.find("instruments") { it.str("isin") == dividend.str("isin") }!!.str("iwNotation")
            backend.state.all("positions") { it.str("clientAccount") == "30012345" && it.str("iwNotation") == iwNotation }.sumOf { it.double("quantity") ?: 0.0 }
        }
        val quantity = app.getString(R.string.corp_action_option_quantity_label)
        assertTrue(detail.toString(), quantity !in detail)
        val chosen = user.tap(detail.first { it.endsWith(", ${options[1]}") })
        assertEquals(chosen.toString(), held.toInt().toString(), chosen.getOrNull(chosen.indexOf(quantity) + 1))
        user.tap(app.getString(R.string.corporateactions_detail_cta_label))
        user.key("13579")
        val event = synchronized(backend.state) { backend.state.find("corporateActions") { it.long("itemId") == dividend.long("itemId") }!! }
        assertEquals("REGISTERED", event.str("status"))
        val choice = (event["choice"] as JsonArray).map { it as JsonObject }.associate { it.str("optionId") to (it.bool("checked") to it.double("optionQuantityChosen")) }
        val ids = (dividend["options"] as JsonArray).map { (it as JsonObject).str("optionId") }
        assertEquals(mapOf(ids[0] to (false to 0.0), ids[1] to (true to held)), choice)
    }

    /**
     * From the start: a general meeting's detail shows its ratio, its title and the stand-in's meetings; the
     * meetings section's title lies on one or two lines beside its short action, whose touch opens the general meeting's
     * information sheet. A meeting chosen, the participation request names it (and not the other) with the event's
     * names, dividend and reference date as the stand-in sends them.
     */
    @Test
    fun aGeneralMeetingListsItsMeetingsAndOneIsChosen() {
        val user = corporateActionsOfTheClub()
        val event = synchronized(backend.state) { backend.state.find("corporateActions") { it.str("clientAccount") == "30012345" && it.str("caev") == "MEET" }!! }
        val meeting = event["generalMeeting"] as JsonObject
        val meetings = (meeting["details"] as JsonArray).map { (it as JsonObject).str("description")!! }

        val detail = user.tap(event.str("caevDescription")!!)
        assertTrue(detail.toString(), app.getString(R.string.corporate_action_ratio, "${event.str("ratio")} ${event.str("ratioUnit")}") in detail)
        assertTrue(detail.toString(), meeting.str("title") in detail && meetings.isNotEmpty() && detail.containsAll(meetings))

        val window = user.activity.window.decorView.let { Rect(0f, 0f, it.width.toFloat(), it.height.toFloat()) }
        val title = shown(user, app.getString(R.string.corp_actions_detail_list_titles_meeting_detail))
        val lines = mutableListOf<TextLayoutResult>().also { title.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().lineCount
        assertTrue("$lines lines in ${title.boundsInWindow}", lines in 1..2 && !title.boundsInWindow.isEmpty && window.contains(title.boundsInWindow.bottomRight))
        val action = shown(user, app.getString(R.string.corp_actions_detail_list_titles_meeting_add_specific)).boundsInWindow
        assertTrue("$action in $window", !action.isEmpty && window.contains(action.center) && action.left >= title.boundsInWindow.right)
        val sheet = user.touch(action.center.x, action.center.y)
        assertTrue(sheet.toString(), app.getString(R.string.corporate_action_meeting_info_body) in sheet && app.getString(R.string.corporate_action_meeting_info_body) !in detail)
        user.tap(app.getString(R.string.bolero_o11y_close_dialog))

        // Each meeting's name starts where its date does, right of its checkbox.
        for (name in meetings.map { shown(user, it) }) {
            val row = name.parent!!.children
            val box = user.drawn(row.single { it.config.getOrNull(SemanticsProperties.Role) == Role.Checkbox })
            val date = user.drawn(row.single { it.id != name.id && SemanticsProperties.Text in it.config })
            val drawn = user.drawn(name)
            assertTrue("$drawn after $box, under $date", drawn.left >= box.right && drawn.left == date.left && drawn.top >= date.bottom)
        }

        val cta = app.getString(R.string.corporateactions_detail_grand_meeting_cta_label)
        user.tap(meetings.last())
        val participation = user.tap(cta)
        assertTrue(participation.toString(), participation.any { meetings.last() in it } && participation.none { meetings.first() in it })
        val names = "${event.str("capName")!!.lowercase()}, ${event.str("stateName")}"
        val part3 = app.getString(R.string.corporate_action_participation_part_3, event.double("dividend")!!.roundToInt().toString(), DateFormatter.formatDateTime(event.long("referenceDate")!!))
        assertTrue(participation.toString(), participation.any { names in it && it.endsWith(part3) && "null" !in it })
    }

    /** The node that shows [text] on the screen in front. */
    private fun shown(user: User, text: String): SemanticsNode =
        nodes(user.activity).single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }

    /**
     * From the start: the optional dividend's information (the sections the code shows for an event the stand-in
     * doesn't mark voluntary) and its documents (the stand-in's two, listed; one opened in the PDF viewer, downloaded
     * from the stand-in); then the list's filter: past events of a name part, as the stand-in selects them.
     */
    @Test
    fun informationDocumentsAndTheListFilter() {
        val user = corporateActionsOfTheClub()
        val dividend = synchronized(backend.state) { backend.state.find("corporateActions") { it.str("clientAccount") == "30012345" && it.str("caev") == "DVOP" }!! }
        user.tap(dividend.str("caevDescription")!!)

        val information = user.tap(app.getString(R.string.corporateactions_detail_tab_title_additional_info))
        assertTrue(information.toString(), listOf(R.string.corp_action_information_remove_entitlements_title, R.string.corp_action_information_unpaid_title)
            .all { app.getString(it) in information } && app.getString(R.string.corp_action_information_pending_title) !in information)
        user.back()

        val documents = (dividend["documents"] as JsonArray).map { (it as JsonObject).str("title")!! }
        val listed = user.tap(app.getString(R.string.corporate_action_detail_document_title, documents.size))
        assertTrue(listed.toString(), listed.containsAll(documents))
        user.tap(documents[1])
        var file: java.io.File? = null
        repeat(30) { if (file == null) { file = app.cacheDir.listFiles()!!.firstOrNull { it.name.startsWith(documents[1] + "_") }; user.screen() } }
        val text = file!!.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && documents[1] in text)
        user.back()
        user.back()
        user.back()

        user.tap(app.getString(R.string.communication_corp_action_fab_action))
        user.tap(app.getString(R.string.data_corporate_action_filter_past))
        user.type("Lith", 0)
        // The filter's clear action reads on the header's gradient.
        val clear = user.contrast(user.drawn(app.getString(R.string.action_clear)))
        assertTrue("clear at $clear", clear >= 3.0)
        val filtered = user.tap(app.getString(R.string.filter_button_title), 0)
        val past = CorporateActionStatusGroup.PAST_EVENTS.statuses.map { it.name }
        val expected = synchronized(backend.state) {
            backend.state.all("corporateActions") { it.str("clientAccount") == "30012345" && it.str("status") in past && it.str("securityName")!!.contains("Lith", true) }
        }
        val all = synchronized(backend.state) { backend.state.all("corporateActions") { it.str("clientAccount") == "30012345" } }
        assertTrue(expected.toString(), expected.isNotEmpty())
        assertEquals(filtered.toString(), expected.map { it.str("caevDescription") }, all.map { it.str("caevDescription") }.filter { it in filtered })
    }

    /** From the start: registered, the club's account chosen, the communication tab's corporate actions. */
    private fun corporateActionsOfTheClub(): User {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        user.tap(app.getString(R.string.nav_communication))
        user.tap(app.getString(R.string.communication_tab_corporate_actions))
        return user
    }
}
