package com.elrodor.bolero.ui.screen.main.home.portfolio

import com.renratro.katalog.domain.KatalogContainer
import androidx.compose.ui.geometry.Rect
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import backend.BackendServer
import backend.cashValue
import backend.holdings
import backend.double
import backend.str
import backend.with
import com.elrodor.bolero.R
import java.time.LocalDate
import java.time.ZoneOffset
import java.util.Locale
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
 * From the start: the portfolio tab's 'Evolution' insight tile opens the evolution page, which shows the
 * account's value and its money-weighted return over the chosen period (one month, then three months), both
 * computed by the stand-in from its positions, prices and cash; the 'Heatmap' tile opens the heat map of the
 * account's shares (symbol and change since the previous close), and the 'Asset allocation' tile, swiped into view,
 * opens each security type's share of the account's securities.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h1400dp-xxhdpi")
class PortfolioInsightsJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun account(id: String): JsonObject = synchronized(backend.state) { backend.state.find("clientAccounts") { it.str("id") == id }!! }

    /** The return since [months] months back, as the page shows it (up to two decimals): each position from the period start or its opening. */
    private fun returnOver(account: JsonObject, months: Long): String = synchronized(backend.state) {
        val now = backend.state.now()
        val start = LocalDate.now(ZoneOffset.UTC).minusMonths(months).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli()
        val holdings = backend.state.holdings(account)
        val before = holdings.sumOf { it.valueAt(maxOf(start, it.since), now) }
        String.format(Locale.GERMANY, "%+.2f", (holdings.sumOf { it.value } - before) / before * 100).trimEnd('0').trimEnd(',') + "%"
    }

    @Test
    fun insightTilesOpenTheEvolutionTheHeatmapAndTheAllocation() {
        // SCHB gains under 1% since the previous close: its heat map tile is the lighter green.
        synchronized(backend.state) { backend.state.update("instruments", { it.str("symbol") == "SCHB" }) { it.with("previousClose" to it.double("price")!! / 1.0047) } }
        val user = User(app)
        user.registerWithDigipass(backend)
        val club = account("30067890")
        val total = synchronized(backend.state) {
            String.format(Locale.GERMANY, "%,.2f EUR", backend.state.holdings(club).sumOf { it.value } + backend.state.cashValue(club))
        }

        val evolution = user.tap(app.getString(R.string.data_portfolio_insight_evolution))
        assertTrue(evolution.toString(), total in evolution && returnOver(club, 1) in evolution)
        // Each period tab's label is drawn whole (no ellipsis), the row scrolling sideways; the three months label lies
        // inside the window, clear of the one month label beside it.
        val threeMonths = app.getString(R.string.data_graph_period_three_months)
        fun says(node: SemanticsNode, text: String) = node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text }
        val row = generateSequence(nodes(user.activity).last { says(it, threeMonths) }) { it.parent }.first { SemanticsActions.ScrollBy in it.config }
        val labels = nodes(user.activity).filter { n -> SemanticsProperties.Text in n.config && generateSequence(n) { it.parent }.any { it.id == row.id } }
        assertEquals(8, labels.size)
        labels.forEach { label ->
            val layout = mutableListOf<TextLayoutResult>().also { label.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
            assertTrue("${layout.layoutInput.text} drawn as ellipsis", !layout.isLineEllipsized(0))
        }
        val oneMonth = user.drawn(labels.first { says(it, app.getString(R.string.data_graph_period_one_month)) })
        assertTrue("$oneMonth", !user.drawn(labels.first { says(it, threeMonths) }).overlaps(oneMonth))
        // The chart's dates, drawn just above the period tabs: the last is drawn near the window's right edge and whole
        // inside it (the edge's column shows no ink).
        val edge = user.activity.window.decorView.width.toFloat()
        val dp = app.resources.displayMetrics.density
        val dates = listOf(edge - 60 * dp, edge - 1).map { user.contrast(Rect(it, oneMonth.top - 160 * dp, edge, oneMonth.top)) }
        assertTrue("$dates", dates[0] >= 3.0 && dates[1] < 3.0)

        val quarter = user.tap(app.getString(R.string.data_graph_period_three_months))
        assertTrue(quarter.toString(), total in quarter && returnOver(club, 3) in quarter)
        // The row's last period, swiped into view, is drawn whole inside the window.
        user.swipe(threeMonths, 3000f)
        user.drawn(app.getString(R.string.data_graph_period_since_start))
        user.back()

        // The heat map: each share's symbol with its change since the previous close.
        val shares = synchronized(backend.state) {
            backend.state.holdings(club).filter { it.instrument.str("type") == "SHARE" }
                .map { it.instrument.str("symbol")!! to String.format(Locale.GERMANY, "%+.2f%%", (it.price / it.previousClose - 1) * 100) }
        }
        val heatmap = user.tap(app.getString(R.string.data_portfolio_insight_heatmap))
        assertTrue(heatmap.toString(), app.getString(R.string.heatmap) in heatmap && shares.all { (symbol, change) -> symbol in heatmap && change in heatmap })
        // Each tile's colour (its commonest drawn colour) follows its change's sign: a loss red, a gain green.
        val root = user.activity.window.decorView
        val screen = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888).also { root.draw(Canvas(it)) }
        shares.filter { (_, change) -> change.trimStart('+', '-') != "0,00%" }.forEach { (symbol, change) ->
            val tile = user.drawn(generateSequence(nodes(user.activity).last { says(it, symbol) }) { it.parent }.first { it.config.isMergingSemanticsOfDescendants })
            val fill = (tile.left.toInt() until tile.right.toInt()).flatMap { x -> (tile.top.toInt() until tile.bottom.toInt()).map { screen.getPixel(x, it) } }
                .groupingBy { it }.eachCount().maxBy { it.value }.key
            assertTrue("$symbol $change drawn ${Integer.toHexString(fill)}", (Color.red(fill) > Color.green(fill)) == change.startsWith("-"))
        }
        // Each share's symbol reads on its cell.
        shares.forEach { (symbol, _) -> assertTrue(symbol, user.contrast(user.drawn(symbol)) >= 3.0) }
        user.back()

        // The allocation, the row's third tile: each security type's share of the securities' value.
        val shareOfTypes = synchronized(backend.state) {
            val holdings = backend.state.holdings(club)
            holdings.groupBy { it.instrument.str("type") }.values
                .map { String.format(Locale.GERMANY, "%.2f", it.sumOf { h -> h.value } / holdings.sumOf { h -> h.value } * 100) }
        }
        user.swipe(app.getString(R.string.data_portfolio_insight_heatmap), 3000f)
        val allocation = user.tap(app.getString(R.string.data_portfolio_insight_asset_allocation))
        assertTrue(allocation.toString(), app.getString(R.string.asset_allocation) in allocation && shareOfTypes.all { pct -> allocation.any { pct in it } })
    }
}
