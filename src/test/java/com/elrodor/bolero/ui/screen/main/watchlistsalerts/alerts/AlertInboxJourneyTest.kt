package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts

import backend.BackendServer
import backend.bool
import backend.double
import backend.jsonOf
import backend.str
import com.elrodor.bolero.R
import kotlinx.serialization.json.JsonObject
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.renratro.katalog.domain.KatalogContainer
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The alert inbox, from the program's start: a registered user opens the Watchlists tab of the bottom bar,
 * switches to its Alerts tab and sees the events the backend keeps for the client account the home screen shows;
 * and a price alert made from an instrument page; alerts deleted from their
 * management screen and detail.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class AlertInboxJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    @Test
    fun `the alert inbox shows the account's events`() {
        startBackend(app, backend)
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val account = synchronized(backend.state) { backend.state.all("clientAccounts").map { it.str("id")!! } }.first { it in home }
        synchronized(backend.state) {
            backend.state.insert("events", jsonOf("id" to "ev-t", "clientAccount" to account, "date" to "2026-12-16T09:00:00Z",
                "type" to "PRICE_BELOW", "iwNotation" to "1929512", "message" to "Lithoptics fell below 590.", "read" to false))
        }

        user.tap(app.getString(R.string.nav_watchlists))
        val inbox = user.tap(app.getString(R.string.watchlists_alerts_tab_alert_inbox))
        // The inbox tab's badge counts the one unread event.
        assertTrue(inbox.toString(), "1" in inbox)

        val messages = synchronized(backend.state) { backend.state.all("events") { it.str("clientAccount") == account }.map { it.str("message")!! } }
        assertTrue(inbox.toString(), inbox.containsAll(messages))
    }

    /**
     * A price alert: from an instrument page opened through search, the +5% chip of its alerts block opens
     * the alert form filled with a 5% rise on the last price; saving it stores that alert for the account.
     */
    @Test
    fun `a price alert made from the instrument page`() {
        startBackend(app, backend)
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val account = synchronized(backend.state) { backend.state.all("clientAccounts").map { it.str("id")!! } }.first { it in home }
        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.screen_main_search_hint))
        user.type("Brab")
        user.tap("Brabant Chemicals")
        user.tap(AmountFormatter.formatPercentage(5))
        val after = user.tap(app.getString(R.string.alert_create_save))

        val alert = synchronized(backend.state) { backend.state.all("alerts") { it.str("clientAccount") == account && it.str("iwNotation") == "360114899" && it.str("operand") != null } }.single()
        assertEquals(listOf("lastPrice", "greaterPct"), listOf(alert.str("operand"), alert.str("operator")))
        assertEquals(5.0, alert.double("triggerValue")!!, 0.0)
        assertTrue(alert.toString(), alert.toString().contains("PUSH"))
        // The form closes on the instrument page, which confirms the alert.
        assertTrue(after.toString(), app.getString(R.string.alert_create_save) !in after && "Brabant Chemicals" in after &&
            app.getString(R.string.AlertSummary_creationSuccess) in after)
    }

    /**
     * The alert form itself: the instrument page's custom chip opens the empty form; the last price and "rises
     * above" are chosen in it. Saved with no price, the form stays with the stand-in's refusal on screen and no alert is
     * stored; with a price, the alert reaches the stand-in and the form closes.
     */
    @Test
    fun `a price alert filled in on the form, first without a price`() {
        startBackend(app, backend)
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val account = synchronized(backend.state) { backend.state.all("clientAccounts").map { it.str("id")!! } }.first { it in home }
        fun alerts() = synchronized(backend.state) { backend.state.all("alerts") { it.str("clientAccount") == account && it.str("iwNotation") == "360114899" && it.str("operand") != null } }
        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.screen_main_search_hint))
        user.type("Brab")
        user.tap("Brabant Chemicals")
        user.tap(app.getString(R.string.hotspot__alert_custom))
        user.tap(app.getString(R.string.feature_alert_create_measure_selection_hint))
        user.tap(app.getString(R.string.data_alert_operation_last_price))
        user.tap(app.getString(R.string.feature_alert_create_comparison_selection_hint))
        user.tap(app.getString(R.string.data_alert_operation_greater))

        val refused = user.tap(app.getString(R.string.alert_create_save))
        assertTrue(refused.toString(), "The trigger value must be above zero." in refused && app.getString(R.string.alert_create_save) in refused)
        assertEquals(emptyList<JsonObject>(), alerts())

        user.type("70")
        val after = user.tap(app.getString(R.string.alert_create_save))
        val alert = alerts().single()
        assertEquals(listOf("lastPrice", "greater"), listOf(alert.str("operand"), alert.str("operator")))
        assertEquals(70.0, alert.double("triggerValue")!!, 0.0)
        assertTrue(after.toString(), app.getString(R.string.alert_create_save) !in after && "Brabant Chemicals" in after)
    }

    /**
     * Manage and delete: on the account the stand-in keeps alerts for, the instrument page's "see more" of its
     * alerts block opens the alerts management; the inactive filter lists the inactive alert alone, and deleting the
     * inactive alerts leaves the active one in the stand-in; that one's detail deletes it.
     */
    @Test
    fun `manage alerts deletes the inactive ones and one from its detail`() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)
        fun alerts() = synchronized(backend.state) { backend.state.all("alerts") { it.str("clientAccount") == "30012345" } }
        fun name(alert: JsonObject) = synchronized(backend.state) { backend.state.find("instruments") { it.str("iwNotation") == alert.str("iwNotation") }!!.str("name")!! }
        val (active, inactive) = alerts().partition { it.bool("active") == true }.let { (a, i) -> a.single() to i.single() }
        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.screen_main_search_hint))
        user.type("Brab")
        user.tap("Brabant Chemicals")
        val manage = user.tap(app.getString(R.string.common__see_more))
        println("manage: $manage")
        assertTrue(manage.toString(), name(active) in manage && name(inactive) in manage)

        val filtered = user.tap(app.getString(R.string.manage_alerts_filter_inactive))
        assertTrue(filtered.toString(), name(inactive) in filtered && name(active) !in filtered)
        user.tap(app.getString(R.string.common_delete))
        val left = user.tap(app.getString(R.string.manage_alerts_dialog_delete))
        println("left: $left")
        assertEquals(listOf(active.str("id")), alerts().map { it.str("id") })

        user.tap(app.getString(R.string.manage_alerts_filter_all))
        val detail = user.tap(name(active))
        println("detail: $detail")
        // The detail shows the alert's status and its condition (the stand-in's active alert: the price below 590).
        val condition = app.getString(R.string.data_alert_operation_last_price_short) + " " + app.getString(R.string.data_alert_operation_smaller_short) + " 590"
        assertTrue(detail.toString(), app.getString(R.string.engagement_status_active) in detail && detail.any { it.startsWith(condition) })
        user.tap(app.getString(R.string.delete_alert))
        user.tap(app.getString(R.string.alert_delete_confirm))
        assertEquals(emptyList<JsonObject>(), alerts())
    }
}
