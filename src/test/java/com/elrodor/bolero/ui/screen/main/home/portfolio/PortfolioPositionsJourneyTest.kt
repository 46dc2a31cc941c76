package com.elrodor.bolero.ui.screen.main.home.portfolio

import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.holdings
import backend.round2
import backend.str
import backend.with
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import com.elrodor.bolero.R
import java.util.Locale
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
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
 * From the start: the portfolio tab's sort sheet orders the positions by name (the stand-in sorts them), its
 * reset goes back to value, and the period toggle's "since purchase" shows the positions' returns; for an account with nothing in it the tab shows the stand-in's ideas, and an idea opens
 * its detail with its securities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class PortfolioPositionsJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** The account's position names in the order the screen shows them. */
    private fun shown(screen: List<String>, names: List<String>) = screen.filter { it in names }.distinct()

    @Test
    fun sortSheetOrdersThePositionsByName() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val holdings = synchronized(backend.state) {
            backend.state.holdings(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!)
        }
        val names = holdings.map { it.instrument.str("name")!! }
        // The balance's securities and cash icons read on their purple circles (a strip across each circle's middle).
        val circles = nodes(user.activity).filter { it.config.getOrNull(SemanticsProperties.ContentDescription) == listOf("AvatarComponent") }.map { user.drawn(it) }
        val balance = listOf(R.string.portfolio_balance_securities_value, R.string.portfolio_balance_cash_value).map { user.drawn(app.getString(it)) }
            .map { label -> circles.filter { it.right <= label.left && it.top < label.bottom && it.bottom > label.top }.minBy { label.left - it.right } }
        assertTrue(balance.toString(), balance.all { user.contrast(Rect(it.left + it.width / 20, it.top + it.height * 0.4f, it.right - it.width / 20, it.top + it.height * 0.6f)) >= 3.0 })
        user.tap(app.getString(R.string.common_filter))
        user.tap(app.getString(R.string.data_sort_type_name))
        val byName = user.tap(app.getString(R.string.watchlist_sort))
        assertEquals(byName.toString(), names.sortedBy { it.lowercase() }, shown(byName, names))

        user.tap(app.getString(R.string.common_filter))
        val reset = user.tap(app.getString(R.string.sort_action_sort_reset))
        assertEquals(reset.toString(), holdings.sortedByDescending { it.value }.map { it.instrument.str("name") }, shown(reset, names))

        // The period toggle shows its labels and a tap on one acts: since purchase, the rows show the positions'
        // returns (the stand-in's returnPct) in place of the day's change.
        val returns = holdings.map { percent(round2((it.price / it.averagePrice - 1) * 100)) }
        assertTrue(reset.toString(), !reset.containsAll(returns))
        val sincePurchase = user.tap(app.getString(R.string.data_position_period_start))
        assertTrue(sincePurchase.toString(), sincePurchase.containsAll(returns))
        // Each row's unit price and quantity are drawn whole beside the returns.
        for (holding in holdings) {
            val quantity = app.getString(R.string.x_items, String.format(Locale.GERMANY, "%.0f", holding.quantity))
            val row = nodes(user.activity).single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.endsWith(" | $quantity") } == true }
            val layout = mutableListOf<TextLayoutResult>().also { row.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
            assertTrue("${row.config} at ${user.drawn(row)}", !layout.isLineEllipsized(layout.lineCount - 1) && !layout.hasVisualOverflow)
        }
    }

    private fun percent(value: Double) = String.format(Locale.GERMANY, "%+.2f", value).trimEnd('0').trimEnd(',') + "%"

    @Test
    fun anEmptyAccountShowsTheIdeasAndOneOpensItsDetail() {
        synchronized(backend.state) {
            backend.state.remove("positions") { it.str("clientAccount") == "30067890" }
            backend.state.update("cashAccounts", { it.str("clientAccount") == "30067890" }) { it.with("balance" to 0.0) }
        }
        val user = User(app)
        val home = user.registerWithDigipass(backend)
        val ideas = synchronized(backend.state) { backend.state.all("ideas") { it.str("language") == "nl" } }
        assertTrue(home.toString(), ideas.all { it.str("title") in home })

        val idea = ideas.first()
        val detail = user.tap(idea.str("title")!!)
        val securities = synchronized(backend.state) {
            (idea["securities"] as JsonArray).map { entry ->
                backend.state.find("instruments") { it.str("iwNotation") == (entry as JsonObject).str("iwNotation") }!!.str("name")!!
            }
        }
        assertTrue(detail.toString(), securities.all { it in detail })
    }
}
