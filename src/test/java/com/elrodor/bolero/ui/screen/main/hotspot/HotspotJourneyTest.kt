package com.elrodor.bolero.ui.screen.main.hotspot

import backend.BackendServer
import backend.double
import backend.long
import backend.str
import backend.strings
import backend.with
import android.view.View
import android.view.ViewGroup
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.state.ToggleableState
import com.github.barteksc.pdfviewer.PDFView
import com.renratro.katalog.domain.KatalogContainer
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.util.Locale
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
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
 * From the program's start: a registered user switches to the account holding the position, taps
 * it in the home screen's portfolio tab and the instrument page shows its quote (price and the day's change) and
 * the user's position in it (quantity times price); the position's action opens its transaction history,
 * which lists the account's transactions in the instrument; all as the stand-in computes them from its
 * instruments, positions and transactions. (The page from search: SearchJourneyTest.) Also: the ETF's core
 * details open from its page's "view all", the index of the markets tab lists its constituents from its risers
 * and fallers, and a page's annual report is downloaded as a PDF and shown in the PDF view; the page's add to watchlist;
 * the options action of a share's footer opens its option chain, the filter (in the money) and one option with the
 * account's position in it, whose action opens the option's history (the account's transactions in it). (Alert
 * and order from the page: AlertInboxJourneyTest, OrderFormJourneyTest.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class HotspotJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    private fun euro(value: Double) = String.format(Locale.GERMANY, "%,.2f EUR", value)

    @Test
    fun aPositionOpensTheInstrumentPageWithItsQuoteAndHistory() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val account = "30012345"
        val (chemicals, position, transactions) = synchronized(backend.state) {
            val chemicals = backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!!
            val iw = chemicals.str("iwNotation")
            Triple(
                chemicals,
                backend.state.find("positions") { it.str("clientAccount") == account && it.str("iwNotation") == iw }!!,
                backend.state.all("transactions") { it.str("clientAccount") == account && it.str("iwNotation") == iw },
            )
        }
        user.tap(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!!)
        user.tap(backend.state.find("clientAccounts") { it.str("id") == account }!!.str("name")!!)

        val page = user.tap(chemicals.str("name")!!)
        // The name and the header's add to watchlist read on the page's gradient.
        val onGradient = listOf(chemicals.str("name")!!, app.getString(R.string.a11y_add_to_watchlist)).map { user.contrast(user.drawn(it)) }
        assertTrue("$onGradient", onGradient.all { it >= 3.0 })
        val price = chemicals.double("price")!!
        val change = (price - chemicals.double("previousClose")!!) / chemicals.double("previousClose")!! * 100
        assertTrue(page.toString(), euro(price) in page && percent(change) in page)
        assertTrue(page.toString(), euro(position.long("quantity")!! * price) in page)

        val history = user.tap(app.getString(R.string.hotspot_positions_action))
        assertTrue(history.toString(), transactions.isNotEmpty() && transactions.all { tx ->
            tx.str("type") in history && euro(tx.double("price")!!) in history &&
                LocalDate.parse(tx.str("date")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) in history
        })
    }

    @Test
    fun anInstrumentPageAddsToAWatchlistAndOpensADocument() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val (chemicals, document) = synchronized(backend.state) {
            val chemicals = backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!!
            chemicals to backend.state.find("instrumentDocuments") { it.str("iwNotation") == chemicals.str("iwNotation") }!!
        }
        user.ownAccount()
        user.tap(chemicals.str("name")!!)

        // The header's add to watchlist, then the Belgium list: the stand-in's list holds the instrument.
        user.tap(app.getString(R.string.a11y_add_to_watchlist))
        user.tap("Belgium")
        val items = synchronized(backend.state) { backend.state.find("watchlists") { it.str("name") == "Belgium" }!!["items"]!!.jsonArray.map { it.jsonObject.str("iwNotation") } }
        assertTrue(items.toString(), chemicals.str("iwNotation") in items)

        // The annual report of the page's documents is downloaded from the stand-in into the cache, as a PDF
        // (the viewer's native renderer can't load under Robolectric: PdfJourneyTest).
        val title = app.getString(R.string.data_hotspot_document_annual_report)
        user.tap(title)
        val file = app.cacheDir.listFiles()!!.single { it.name.startsWith(title + "_") && it.name.endsWith(".pdf") }
        val text = file.readBytes().toString(Charsets.ISO_8859_1)
        assertTrue(text, text.startsWith("%PDF") && "${chemicals.str("name")}: ${document.str("title")}" in text)
        // The document screen shows the downloaded file in the PDF view.
        assertEquals(1, views(user.activity.window.decorView).filterIsInstance<PDFView>().size)
    }

    private fun views(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it)) } else emptyList()

    private fun percent(value: Double) = String.format(Locale.GERMANY, "%+.2f", value).trimEnd('0').trimEnd(',') + "%"

    /** Switches the home screen to the account holding the positions (the user's own). */
    private fun User.ownAccount(account: String = "30012345") {
        tap(backend.state.find("clientAccounts") { it.str("id") == "30067890" }!!.str("name")!!)
        tap(backend.state.find("clientAccounts") { it.str("id") == account }!!.str("name")!!)
    }

    /**
     * A share's page shows its description (its core details section) and its dividend tile, whose
     * page shows the last reported dividend (not an older year's higher one) and its yield against the price; the
     * insights' "see all" chooser takes the dividend off (its tick changes, confirm is enabled) and the page's insights
     * no longer show it.
     */
    @Test
    fun aSharePageShowsItsDescriptionAndDividends() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val (chemicals, details) = synchronized(backend.state) {
            val chemicals = backend.state.find("instruments") { it.str("name") == "Brabant Chemicals" }!!
            // Its oldest reported year paid the highest dividend; the tile and page still show the last year's.
            chemicals to backend.state.update("instrumentDetails", { it.str("iwNotation") == chemicals.str("iwNotation") }) { row ->
                row.with("earningsDividends" to row["earningsDividends"]!!.jsonArray.mapIndexed { i, year -> if (i == 0) year.jsonObject.with("dividend" to 2.5) else year })
            }!!
        }
        val (reported, estimated) = details["earningsDividends"]!!.jsonArray.map { it.jsonObject }.partition { it["estimate"].toString() == "false" }
        val last = reported.last()
        val price = chemicals.double("price")!!
        fun yield(row: JsonObject) = String.format(Locale.GERMANY, "%.2f%%", row.double("dividend")!! / price * 100)
        user.ownAccount()
        val page = user.tap(chemicals.str("name")!!)
        assertTrue(page.toString(), details.str("description") in page)

        val dividend = app.getString(R.string.data_hotspot_insight_dividend)
        val tile = user.swipe(app.getString(R.string.data_hotspot_insight_analysts), 2f * app.resources.displayMetrics.widthPixels)
        assertTrue(tile.toString(), euro(last.double("dividend")!!) in tile && euro(2.5) !in tile && euro(last.double("earnings")!!) in tile && yield(estimated.first()) in tile)
        // The tile's legend, brought below the page's chart: each label on one line, clear of the stamps and the right column's texts.
        fun texts() = nodes(user.activity).filter { SemanticsProperties.Text in it.config }
        fun List<SemanticsNode>.saying(vararg shown: String) = filter { it.config[SemanticsProperties.Text].any { t -> t.text in shown } }
        val labels = listOf(R.string.hotspotInsights_dividendSnapshot_dividend, R.string.hotspotInsights_dividendSnapshot_earnings).map(app::getString)
        fun tileTexts() = texts().let { it.drop(it.indexOf(it.saying(euro(last.double("dividend")!!)).single())) }
        user.swipe(details.str("description")!!, tileTexts().saying(*labels.toTypedArray()).first().positionInWindow.y - app.resources.displayMetrics.heightPixels * 0.75f)
        val shown = tileTexts()
        val legend = shown.saying(*labels.toTypedArray()).take(2)
        val others = shown.subList(0, shown.indexOf(legend.first()))
        assertTrue(others.toString(), others.size >= 4 && legend.size == 2 && legend.all { label -> label.layout().lineCount == 1 && others.none { user.drawn(it).overlaps(user.drawn(label)) } })
        // The tile's bar chart (its values joined by " / ") takes a height of its own: its five tick labels (11 sp, one
        // per grid line, within 8 dp above and below) lie a line apart, and the dividend's bar is drawn left of its middle.
        val chart = user.drawn(nodes(user.activity).single { " / " in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().joinToString() })
        val dp = app.resources.displayMetrics.density
        assertTrue("$chart", chart.height - 16 * dp >= 4 * 11 * app.resources.displayMetrics.scaledDensity)
        assertTrue("$chart", user.contrast(Rect(chart.left + chart.width * 0.15f, chart.bottom - 12 * dp, chart.left + chart.width * 0.25f, chart.bottom - 9 * dp)) >= 3.0)
        val insight = user.tap(dividend, 0)
        assertTrue(insight.toString(), app.getString(R.string.hotspot_insights_dividend_chart_title) in insight &&
            euro(last.double("dividend")!!) in insight && yield(last) in insight)
        // The pager's next arrow reads on its circle (the arrow's box inset by a fifth, so the bar at its corners doesn't count).
        assertTrue(user.contrast(user.drawn(app.getString(R.string.common_contentdescription_next)).let { it.deflate(it.width / 5) }) >= 3.0)
        // The insight page's title and subtitle, and its watchlist and alert icons, read on the header's gradient.
        val title = nodes(user.activity).filter { SemanticsProperties.Text in it.config }.sortedBy { it.positionInWindow.y }.take(2)
        val header = (title.map { user.drawn(it) } + listOf(R.string.watchlist, R.string.description_add_alert_action).map { user.drawn(app.getString(it)) }).map { user.contrast(it) }
        assertTrue("$header", title.first().config[SemanticsProperties.Text].single().text == chemicals.str("name") && header.all { it >= 3.0 })
        user.back()

        val chooser = user.tap(app.getString(R.string.see_all))
        val box = chooser.filter { shown -> HotspotInsight.entries.any { app.getString(it.title) == shown } }.indexOf(dividend)
        assertEquals(ToggleableState.On, user.ticks()[box])
        user.tick(box)
        assertEquals(ToggleableState.Off, user.ticks()[box])
        val after = user.tap(app.getString(R.string.action_confirm))
        assertTrue(after.toString(), details.str("description") in after && euro(last.double("earnings")!!) !in after)
    }

    /** The ticks of the screen's checkboxes, in the order [User.tick] counts them. */
    private fun User.ticks() = nodes(activity).filter {
        (SemanticsProperties.Selected in it.config || SemanticsProperties.ToggleableState in it.config) && SemanticsActions.OnClick in it.config
    }.map { it.config.getOrNull(SemanticsProperties.ToggleableState) }

    @Test
    fun anEtfOpensItsCoreDetails() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val etf = synchronized(backend.state) { backend.state.find("instruments") { it.str("type") == "ETF" }!! }
        val details = synchronized(backend.state) { backend.state.find("instrumentDetails") { it.str("iwNotation") == etf.str("iwNotation") }!! }
        user.ownAccount()

        user.tap(etf.str("name")!!)
        val core = user.tap(app.getString(R.string.action_view_all))
        assertTrue(core.toString(), app.getString(R.string.hotspot_detail_description) in core && details.str("description") in core)
        assertTrue(core.toString(), core.count { it == etf.str("name") } >= 2 && etf.str("currency") in core)

        // The sector allocation page's sections: each of the ETF's sectors has a legend dot in a colour of its own.
        user.back()
        user.tap(app.getString(R.string.data_hotspot_insight_sector_allocation), 0)
        val sectors = details["allocation"]!!.jsonObject["sectors"]!!.jsonObject.values.flatMap { group -> group.jsonArray.map { it.jsonArray[0].jsonPrimitive.content } }
        user.swipe(sectors.first(), user.drawn(sectors.first()).top - 150 * app.resources.displayMetrics.density)
        val dots = sectors.map { user.legendDot(it) }
        assertTrue("${sectors.zip(dots.map(Integer::toHexString))}", dots.distinct().size == sectors.size)
    }

    @Test
    fun anIndexOfTheMarketsListsItsConstituents() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val (index, members) = synchronized(backend.state) {
            val index = backend.state.find("instruments") { it.str("type") == "INDEX" }!!
            val iws = backend.state.find("instrumentDetails") { it.str("iwNotation") == index.str("iwNotation") }!!.strings("constituents")
            index to iws.map { iw -> backend.state.find("instruments") { it.str("iwNotation") == iw }!! }
        }

        user.tap(app.getString(R.string.nav_news))
        user.tap(app.getString(R.string.news_inspiration_tab_markets))
        user.tap(index.str("name")!!)
        val listing = user.tap(app.getString(R.string.hotspot_see_full_listing, index.str("name")))
        // The listing's header icons (watchlist, basket options) read on the header's gradient.
        val icons = listOf(R.string.content_desc_alert_add_watchlist, R.string.v2_generic_basketoptions).map { user.contrast(user.drawn(app.getString(it))) }
        assertTrue("$icons", icons.all { it >= 3.0 })
        assertTrue(listing.toString(), members.isNotEmpty() && members.all {
            val price = it.double("price")!!
            it.str("name") in listing && euro(price) in listing && percent((price / it.double("previousClose")!! - 1) * 100) in listing
        })
    }

    @Test
    fun theOptionsActionOpensTheChainItsFilterAndAnOption() {
        // The user signed the options contract on the bank's website (ContractsJourneyTest: signing goes to the browser).
        synchronized(backend.state) {
            backend.state.update("clientAccounts", { it.str("id") == "30012345" }) { it.with("contracts" to mapOf("US_W8BEN" to "SIGNED", "options" to "OK")) }
        }
        val user = User(app)
        user.registerWithDigipass(backend)
        val (share, options) = synchronized(backend.state) {
            val share = backend.state.find("instruments") { it.str("name") == "Lithoptics" }!!
            share to backend.state.find("instrumentDetails") { it.str("iwNotation") == share.str("iwNotation") }!!["options"] as kotlinx.serialization.json.JsonObject
        }
        user.ownAccount()
        user.tap(app.getString(R.string.nav_search))
        user.tap(app.getString(R.string.screen_main_search_hint))
        user.type("Litho")
        user.tap(share.str("name")!!)

        // The chain: the strikes every strikeStep around the last price, strikesEachSide on each side.
        val chain = user.tap(app.getString(R.string.footer_action_buy_and_sell))
        val price = share.double("price")!!
        val step = options.double("strikeStep")!!
        val strikes = (-options.long("strikesEachSide")!!..options.long("strikesEachSide")!!).map { Math.round(price / step) * step + it * step }
        assertTrue(chain.toString(), euro(price) in chain && strikes.all { String.format(Locale.GERMANY, "%,.2f", it) in chain })

        val filter = user.tap(app.getString(R.string.hotspot_options_filter))
        assertTrue(filter.toString(), app.getString(R.string.options_filters_strike_title) in filter && app.getString(R.string.options_filter_apply) in filter)
        // The strike filter "in the money": each strike keeps only its option in the money (the call up to the
        // price, the put above it), as the chain listed them.
        user.tap(app.getString(R.string.options_filters_unset))
        user.tap(app.getString(R.string.data_option_strike_in))
        val filtered = user.tap(app.getString(R.string.options_filter_apply))
        val (inTheMoney, outOfTheMoney) = strikes.map { strike ->
            val row = chain.indexOf(String.format(Locale.GERMANY, "%,.2f", strike))
            if (strike < price) chain[row - 1] to chain[row + 1] else chain[row + 1] to chain[row - 1]
        }.unzip()
        assertTrue(filtered.toString(), strikes.all { String.format(Locale.GERMANY, "%,.2f", it) in filtered } &&
            filtered.containsAll(inTheMoney) && outOfTheMoney.none { it in filtered })
        // With a filter applied, the filter's reset reads on the header's gradient.
        user.tap(app.getString(R.string.hotspot_options_filter))
        val reset = user.contrast(user.drawn(app.getString(R.string.options_filters_reset)))
        assertTrue("reset at $reset", reset >= 3.0)
        user.back()

        // The put of the first strike above the price, as the chain lists it, opens as that option, with the
        // account's position in it (the stand-in's seed holds one): its quantity and value (contracts of multiplier).
        val strike = strikes.first { it > price }
        val row = chain.indexOf(String.format(Locale.GERMANY, "%,.2f", strike))
        val put = chain[row + 1]
        val position = synchronized(backend.state) {
            backend.state.find("positions") { it.str("clientAccount") == "30012345" && it.str("iwNotation")!!.startsWith("${share.str("symbol")}P${strike.toInt()}-") }!!
        }
        val detail = user.tap(put)
        // The option's header icons (watchlist, alert) read on the header's gradient.
        val detailIcons = listOf(R.string.a11y_add_watchlist, R.string.a11y_add_or_update_alert).map { user.contrast(user.drawn(app.getString(it))) }
        assertTrue("$detailIcons", detailIcons.all { it >= 3.0 })
        val value = position.long("quantity")!! * options.double("multiplier")!! * put.replace(",", ".").toDouble()
        assertTrue(detail.toString(), "${share.str("name")} PUT ${strike.toInt()}" in detail && put in detail &&
            position.long("quantity").toString() in detail && euro(value) in detail)

        // The position's action opens the option's history: the account's transactions in that option.
        val transactions = synchronized(backend.state) {
            backend.state.all("transactions") { it.str("clientAccount") == "30012345" && it.str("iwNotation") == position.str("iwNotation") }
        }
        val history = user.tap(app.getString(R.string.hotspot_positions_action))
        // The history's header icons (watchlist, alert) read on the header's gradient.
        val historyIcons = listOf(R.string.a11y_add_to_watchlist, R.string.a11y_create_alert).map { user.contrast(user.drawn(app.getString(it))) }
        assertTrue("$historyIcons", historyIcons.all { it >= 3.0 })
        assertTrue(history.toString(), transactions.size == 2 && transactions.all { tx ->
            tx.str("type") in history && euro(tx.double("price")!!) in history &&
                LocalDate.parse(tx.str("date")).format(DateTimeFormatter.ofPattern("dd-MM-yyyy")) in history
        })
    }
}

/** The layout of the text this node shows, as the screen drew it. */
private fun SemanticsNode.layout(): TextLayoutResult =
    mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
