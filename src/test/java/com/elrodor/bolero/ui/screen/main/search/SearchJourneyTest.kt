package com.elrodor.bolero.ui.screen.main.search

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import backend.BackendServer
import backend.double
import backend.str
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.renratro.katalog.domain.KatalogContainer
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
 * From the program's start, in one walk: a registered user opens Search from the bottom bar,
 * whose discover screen shows the idea centre's ideas; taps the search field and types, and the
 * suggestions are the instruments whose name holds the text; opens one, and its instrument page shows
 * its quote; opens its analysts' insight, which shows their mean target price and the potential
 * against the price; all as the stand-in computes them from its instruments, ideas and details.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class SearchJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun euro(value: Double) = String.format(Locale.GERMANY, "%,.2f EUR", value)

    private fun percent(value: Double) = String.format(Locale.GERMANY, "%+.2f", value).trimEnd('0').trimEnd(',') + "%"

    private fun instrument(name: String): JsonObject = synchronized(backend.state) { backend.state.find("instruments") { it.str("name") == name }!! }

    @Test
    fun searchSuggestsInstrumentsAndOpensTheirPageAndInsights() {
        val user = User(app)
        user.registerWithDigipass(backend)

        val discover = user.tap(app.getString(R.string.nav_search))
        // The search bar's hint reads on the header's gradient.
        val hint = user.contrast(user.drawn(app.getString(R.string.screen_main_search_hint)))
        assertTrue("hint at $hint", hint >= 3.0)
        // The empty query's hint above the search bar reads on the header's gradient.
        val emptyQuery = user.contrast(user.drawn(app.getString(R.string.screen_main_search_empty_query)))
        assertTrue("empty query's hint at $emptyQuery", emptyQuery >= 3.0)
        val ideas = synchronized(backend.state) { backend.state.all("ideas").map { it.str("title")!! } }
        assertTrue(discover.toString(), ideas.isNotEmpty() && discover.containsAll(ideas))
        // The first idea tile's title reads on its tile (3:1 or more).
        assertTrue(ideas.first(), user.contrast(user.drawn(ideas.first())) >= 3.0)

        user.tap(app.getString(R.string.screen_main_search_hint))
        val suggested = user.type("Sch")
        val matching = synchronized(backend.state) { backend.state.all("instruments") { it.str("name")!!.contains("Sch") }.map { it.str("name")!! } }
        assertTrue(suggested.toString(), matching.size == 2 && suggested.containsAll(matching))

        user.type("Brabant")
        val chemicals = instrument("Brabant Chemicals")
        val price = chemicals.double("price")!!
        val page = user.tap(chemicals.str("name")!!)
        val change = (price - chemicals.double("previousClose")!!) / chemicals.double("previousClose")!! * 100
        assertTrue(page.toString(), euro(price) in page && percent(change) in page)

        val analysts = user.tap(app.getString(R.string.data_hotspot_insight_analysts))
        val mean = synchronized(backend.state) { backend.state.find("instrumentDetails") { it.str("iwNotation") == chemicals.str("iwNotation") }!! }
            .let { (it["analysts"] as JsonObject).double("targetPriceMean")!! }
        assertTrue(analysts.toString(), app.getString(R.string.hotspot_insights_analysts_header) in analysts)
        assertTrue(analysts.toString(), euro(mean) in analysts && percent((mean / price - 1) * 100) in analysts)
        // The analysts' bar and its legend: each recommendation in a colour of its own, its legend dot in its bar's colour.
        val bars = listOf(R.string.data_analyst_recommendation_buy, R.string.data_analyst_recommendation_outperform, R.string.data_analyst_recommendation_hold,
            R.string.data_analyst_recommendation_underperform, R.string.data_analyst_recommendation_sell).map { user.colour(user.drawn(app.getString(R.string.hotspot_analyst_type, app.getString(it)))) }
        val dots = listOf(R.string.common_analyst_strong_bullish, R.string.common_analyst_bullish, R.string.common_analyst_hold,
            R.string.common_analyst_bearish, R.string.common_analyst_strong_bearish).map { user.legendDot(app.getString(it)) }
        assertTrue("${bars.map(Integer::toHexString)} ${dots.map(Integer::toHexString)}", bars == dots && bars.distinct().size == 5)
    }

    private fun names(type: String) = synchronized(backend.state) { backend.state.all("instruments") { it.str("type") == type }.map { it.str("name")!! } }

    /**
     * Recent searches and the advanced filters: an instrument opened from the suggestions is the recent
     * search shown once the search field is emptied and tapped again; the filter screen's ETF, turbo and share
     * types (each with its own filters and count) give the stand-in's instruments of that type.
     */
    @Test
    fun recentSearchesAndTypeFilters() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.screen_main_search_hint))
        user.type("Brab")
        user.tap("Brabant Chemicals")
        user.back()
        user.type("")
        val recents = user.tap(app.getString(R.string.screen_main_search_hint))
        assertTrue(recents.toString(), "Brabant Chemicals" in recents && "Scheldt Bank" !in recents)

        for (type in listOf(SecurityType.ETF, SecurityType.TURBO, SecurityType.SHARE)) {
            user.tap(app.getString(R.string.search_results_filters))
            user.tap(app.getString(type.labelRes))
            val count = names(type.apiValue).size
            val results = user.tap(app.getString(if (count == 1) R.string.search_results_result else R.string.search_results_results, count.toString()))
            assertTrue("$type $results", results.containsAll(names(type.apiValue)))
            assertEquals("$type $results", emptyList<String>(), names("BOND").filter { it in results })
        }
    }

    private fun rows(type: String, vararg chosen: Pair<String, String>) = synchronized(backend.state) {
        backend.state.all("instruments") { row -> row.str("type") == type && chosen.all { (key, value) -> row.str(key) == value } }.map { it.str("name")!! }
    }

    private fun count(count: Int) = app.getString(if (count == 1) R.string.search_results_result else R.string.search_results_results, count.toString())

    /**
     * From the discover screen: a category's tile opens its filter, whose result count leads to the list.
     * On the turbo filter a chosen issuer and underlying show as chosen and narrow the count and the list; on the
     * share filter a chosen market gives the shares that trade there.
     */
    @Test
    fun discoverTilesFilterTheirCategory() {
        val user = User(app)
        user.registerWithDigipass(backend)
        user.tap(app.getString(R.string.nav_search))

        user.tap(app.getString(SecurityType.TURBO.labelRes))
        user.tap(app.getString(R.string.search_turbo_issuer))
        // The issuer list's first option lies below the dialog's top bar (the header row that holds its title), not under it.
        val bar = user.drawn(generateSequence(nodes(user.activity).last { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == app.getString(R.string.search_turbo_issuer) } }) { it.parent }
            .first { it.config.getOrNull(SemanticsProperties.IsTraversalGroup) == true })
        assertTrue("under $bar", user.drawn("BNP Paribas").top >= bar.bottom)
        user.tap("BNP Paribas")
        // The list's clear action, shown once an issuer is chosen, reads on the dialog header's gradient.
        assertTrue(user.contrast(user.drawn(app.getString(R.string.action_clear))) >= 3.0)
        var filter = user.tap(app.getString(R.string.button_save))
        val issued = rows("TURBO", "issuer" to "BNP Paribas")
        assertTrue(filter.toString(), "BNP Paribas" in filter && count(issued.size) in filter && issued.size < rows("TURBO").size)
        user.tap(app.getString(R.string.search_turbo_underlying))
        user.tap("Lithoptics")
        filter = user.tap(app.getString(R.string.button_save))
        val chosen = rows("TURBO", "issuer" to "BNP Paribas", "underlying" to "Lithoptics")
        assertTrue(filter.toString(), "Lithoptics" in filter && count(chosen.size) in filter && chosen.size < issued.size)
        val turbos = user.tap(count(chosen.size))
        assertTrue(turbos.toString(), turbos.containsAll(chosen) && rows("TURBO").none { it !in chosen && it in turbos })

        user.back()
        user.tap(app.getString(SecurityType.SHARE.labelRes))
        user.tap(app.getString(R.string.search_change_markets))
        user.tap("Euronext Brussels")
        user.tap(app.getString(R.string.button_save))
        val brussels = rows("SHARE", "exchange" to "Euronext Brussels")
        val shares = user.tap(count(brussels.size))
        assertTrue(shares.toString(), brussels.isNotEmpty() && shares.containsAll(brussels) && rows("SHARE").none { it !in brussels && it in shares })
    }
}
