package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists

import backend.BackendServer
import backend.double
import backend.str
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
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
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the program's start: a registered user opens the Watchlists tab (reached through the bottom
 * bar) and sees the watchlists the backend keeps for them, opens one and sees its live rows, and creates a
 * new watchlist from the create button (its save stays disabled while the name is empty), renames another
 * from its options, and copies and then moves a watchlist's rows to the other two. A second walk adds
 * an instrument, sorts, resets and empties a watchlist and deletes it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class WatchlistsJourneyTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private val backend = BackendServer()

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun watchlists() = synchronized(backend.state) { backend.state.all("watchlists") { it.str("userId") == "jvermeulen" }.map { it.str("name") } }

    @Test
    fun `the user sees their watchlists and creates one`() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)

        val list = user.tap(app.getString(R.string.nav_watchlists))
        // The running competition's tile title (its button after it says the same) reads on the tile's gradient (the
        // title's box inset by a fifth of its height, where the letters are).
        val tile = app.getString(R.string.highlight_tile_title_base)
        val title = user.drawn(nodes(user.activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tile } })
        assertTrue(user.contrast(title.deflate(title.height / 5)) >= 3.0)
        val before = watchlists()
        assertTrue(list.toString(), before.isNotEmpty() && list.containsAll(before))
        // The selected tab's line stands apart from the other tab's (a strip under the Watchlists tab and half the next).
        val tab = user.drawn(nodes(user.activity).first { SemanticsProperties.Selected in it.config && app.getString(R.string.watchlists_alerts_tab_watchlists) in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() })
        assertTrue(user.contrast(Rect(tab.left, tab.bottom + 1, tab.right + tab.width / 2, tab.bottom + 5)) >= 3.0)

        val tech = synchronized(backend.state) { backend.state.find("watchlists") { it.str("id") == "wl-1" }!! }
        val rows = user.tap(tech.str("name")!!)
        val names = synchronized(backend.state) {
            tech["items"]!!.jsonArray.map { item -> backend.state.find("instruments") { it.str("iwNotation") == item.jsonObject.str("iwNotation") }!!.str("name")!! }
        }
        assertTrue(rows.toString(), names.all { it.uppercase() in rows })
        // Each row's since-start figure: the change from its start price to the instrument's price, in percent.
        val sinceStart = synchronized(backend.state) {
            tech["items"]!!.jsonArray.map { item ->
                val price = backend.state.find("instruments") { it.str("iwNotation") == item.jsonObject.str("iwNotation") }!!.double("price")!!
                val start = item.jsonObject.double("startPrice")!!
                AmountFormatter.formatPercentage(Math.round((price - start) / start * 10_000) / 100.0)
            }
        }
        assertTrue(rows.toString(), rows.containsAll(sinceStart))
        // And the start it counts from: the row's start date and start price in the instrument's currency.
        val since = synchronized(backend.state) {
            tech["items"]!!.jsonArray.map { item ->
                val currency = backend.state.find("instruments") { it.str("iwNotation") == item.jsonObject.str("iwNotation") }!!.str("currency")
                val date = item.jsonObject.str("startDate")!!.split("-").reversed().joinToString("-")
                "Since $date (${AmountFormatter.formatAmount(item.jsonObject.double("startPrice")!!, DecimalConfig.Price)} $currency)"
            }
        }
        assertTrue(rows.toString(), rows.containsAll(since))
        user.back()

        user.tap(app.getString(R.string.a11y_create_watchlist))
        val save = app.getString(R.string.watchlist_new_title)
        assertTrue("save with an empty name", runCatching { user.tap(save) }.exceptionOrNull() is IllegalStateException)
        user.type("Dividends", 0)
        val after = user.tap(save)

        assertEquals(before + "Dividends", watchlists())
        assertTrue(after.toString(), after.contains("Dividends"))

        // Rename: the options of Belgium (its row's trailing icon), its name edited and saved.
        val belgium = after.filter { it in watchlists() }.indexOf("Belgium")
        user.tap(app.getString(R.string.watchlist_title_options), belgium)
        user.tap(app.getString(R.string.watchlist_edit_name))
        user.type("Belgian shares", 0)
        user.tap(app.getString(R.string.watchlist_edit_title))
        assertEquals("Belgian shares", synchronized(backend.state) { backend.state.find("watchlists") { it.str("id") == "wl-2" }!!.str("name") })

        // Copy and move: in Tech's edit mode all rows are selected (the top bar's select-all; a row's own
        // accessibility click opens its instrument), copied to Dividends, then selected again and moved to Belgian shares.
        fun items(id: String) = synchronized(backend.state) {
            backend.state.find("watchlists") { it.str("id") == id }!!["items"]!!.jsonArray.map { it.jsonObject.str("iwNotation")!! }
        }
        val techRows = items("wl-1")
        val dividends = synchronized(backend.state) { backend.state.find("watchlists") { it.str("name") == "Dividends" }!!.str("id")!! }
        user.tap(tech.str("name")!!)
        user.tap(app.getString(R.string.watchlist_edit))
        user.tap(app.getString(R.string.watchlist_select_all))
        user.tap(app.getString(R.string.watchlist_copy))
        user.tap("Dividends")
        assertEquals(techRows.toSet(), items(dividends).toSet())
        assertEquals(techRows, items("wl-1"))
        user.tap(app.getString(R.string.watchlist_edit))
        user.tap(app.getString(R.string.watchlist_select_all))
        user.tap(app.getString(R.string.watchlist_move))
        user.tap("Belgian shares")
        assertEquals(setOf("360015511") + techRows, items("wl-2").toSet())
        assertEquals(emptyList<String>(), items("wl-1"))
    }

    private fun items(id: String) = synchronized(backend.state) {
        backend.state.find("watchlists") { it.str("id") == id }!!["items"]!!.jsonArray.map { it.jsonObject }
    }

    /** Whether the lowest element showing [text] lies wholly below the highest one (the list's header row below the top bar). */
    private fun User.below(text: String) = nodes(activity).filter { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } }
        .map { it.boundsInWindow }.sortedBy { it.top }.let { it.size >= 2 && it.last().top >= it.first().bottom }

    /**
     * On Tech: its top bar offers sort and edit and its edit bar move, copy and delete (the texts of the ids the
     * code names by number); sorted by name descending through the top bar's sort sheet, reset from the list header in
     * edit mode after a dialog that asks to be sure (the stand-in's rows start again at the current prices, and the
     * message says the changes were saved) and all rows deleted from the edit bar after a dialog that asks to be sure
     * (its cancel keeps them); leaving edit mode by the top bar's cancel clears the selection; the list's header row
     * lies below the top bar, whose texts it repeats. Then: Tech deleted from its
     * options; an instrument added from the history of a position (Brabant Chemicals, held on the user's own account)
     * through the header's add-to-watchlist action and a watchlist of the sheet.
     */
    @Test
    fun `Tech sorted, reset, emptied and deleted, an instrument added`() {
        startBackend(app, backend)
        val user = User(app)
        user.registerWithDigipass(backend)

        user.tap("Beleggingsclub De Leeuw")
        user.tap("Jan Vermeulen")
        user.tap(app.getString(R.string.nav_watchlists))
        val names = synchronized(backend.state) {
            items("wl-1").map { item -> backend.state.find("instruments") { it.str("iwNotation") == item.str("iwNotation") }!!.str("name")!!.uppercase() }
        }
        val detail = user.tap("Tech")
        assertTrue(detail.toString(), detail.containsAll(listOf("Sort", "Edit")) && "Select all" !in detail && "Done" !in detail)
        assertTrue("the header's sort and edit below the top bar's", user.below("Sort") && user.below("Edit"))
        user.tap("Sort")
        user.tap(app.getString(SortType.SECURITY_NAME.labelResId()))
        user.tap(app.getString(SortOrder.DESCENDING.labelResId()))
        val sorted = user.tap("Sort")
        assertEquals(names.sortedDescending(), sorted.filter { it in names })

        val editing = user.tap("Edit")
        assertTrue(editing.toString(), editing.containsAll(listOf("Move", "Copy", "Delete")) && "Sort" !in editing && "Reorder" !in editing)
        assertTrue("the header's select all below the top bar's", user.below("Select all"))
        val reset = user.tap(app.getString(R.string.watchlist_reset))
        assertTrue(reset.toString(), reset.containsAll(listOf("Are you sure?", "The start date and start price of each security will be set to today's date and price.")))
        val resetDone = user.tap(app.getString(R.string.popup_confirm))
        assertTrue(resetDone.toString(), "Your changes have been saved." in resetDone)
        val prices = synchronized(backend.state) { items("wl-1").map { item -> backend.state.find("instruments") { it.str("iwNotation") == item.str("iwNotation") }!!.double("price") } }
        assertEquals(prices, items("wl-1").map { it.double("startPrice") })

        // Edit mode left by the top bar's cancel clears the selection: it opens again with no row selected.
        user.tap("Edit")
        user.tap("Select all")
        user.tap(app.getString(R.string.common_cancel))
        val reopened = user.tap("Edit")
        assertTrue(reopened.toString(), "Select all" in reopened && "Deselect all" !in reopened)
        user.tap("Select all")
        val rowsBefore = items("wl-1")
        val sure = user.tap("Delete")
        assertTrue(sure.toString(), sure.containsAll(listOf("Are you sure?", "The selected securities will be removed from this watchlist.")))
        user.tap(app.getString(R.string.common_cancel))
        assertEquals(rowsBefore, items("wl-1"))
        user.tap("Delete")
        user.tap(app.getString(R.string.action_delete))
        assertEquals(emptyList<JsonObject>(), items("wl-1"))

        // The confirmed delete leaves edit mode, so back leaves Tech.
        val lists = user.back()
        user.tap(app.getString(R.string.watchlist_title_options), lists.filter { it in watchlists() }.indexOf("Tech"))
        user.tap(app.getString(R.string.watchlist_options_title))
        val left = user.tap(app.getString(R.string.action_delete))
        assertEquals(listOf("Belgium"), watchlists())
        assertTrue(left.toString(), "Tech" !in left)

        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.screen_main_search_hint))
        user.type("Brab")
        user.tap("Brabant Chemicals")
        user.tap(app.getString(R.string.hotspot_positions_action))
        user.tap(app.getString(R.string.a11y_add_to_watchlist))
        user.tap("Belgium")
        assertEquals(listOf("360015511", "360114899"), items("wl-2").map { it.str("iwNotation") })
    }
}
