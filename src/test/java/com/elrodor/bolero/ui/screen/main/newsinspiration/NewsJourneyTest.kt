package com.elrodor.bolero.ui.screen.main.newsinspiration

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import com.renratro.katalog.domain.KatalogContainer
import backend.BackendServer
import backend.str
import com.elrodor.bolero.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import backend.double
import backend.strings
import backend.with
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import start.User
import start.nodes
import start.registerWithDigipass
import start.startBackend

/**
 * From the start: the News tab of news and inspiration lists the stand-in's market headlines (in the user's
 * language, there being none in English, newest first) and one opens as its article with its text; the Markets tab
 * lists the market indexes and, under its filter chips, the commodities and the interest rates, with their prices and
 * the day's change. Breakfast news and topics head the News tab only in Dutch and French (the first commit leaves
 * them out in English): a Dutch user opens the breakfast news, its archive and an archived edition, and a topic.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], qualifiers = "w411dp-h891dp-xxhdpi")
class NewsJourneyTest {
    private val app = RuntimeEnvironment.getApplication()
    private val backend: BackendServer = startBackend(app)

    @After
    fun endProcess() {
        backend.stop()
        KatalogContainer.instance.definition = null
    }

    /** The page the screen's web views show (articles and motivations are HTML page parts). */
    private fun page(view: View): String = when (view) {
        is WebView -> shadowOf(view).lastLoadDataWithBaseURL?.data.orEmpty()
        is ViewGroup -> (0 until view.childCount).joinToString("") { page(view.getChildAt(it)) }
        else -> ""
    }

    @Test
    fun newsTabListsTheHeadlinesAndOpensAnArticle() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val headlines = synchronized(backend.state) {
            backend.state.all("news") { it.str("category") == "generalHeadlines" && it.str("language") == "nl" }.sortedByDescending { it.str("date") }
        }

        user.tap(app.getString(R.string.nav_news))
        // The headlines arrive over the network after the tab's placeholders; a few more looks give them time.
        val news = generateSequence { user.screen() }.take(10).firstOrNull { shown -> headlines.all { it.str("title") in shown } } ?: user.screen()
        // The filter's label on one line, the Portfolio | Market toggle whole beside it.
        val shown = nodes(user.activity)
        val filter = shown.single { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text.startsWith(app.getString(R.string.filter_by_source)) } == true }
        val market = shown.last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == app.getString(R.string.market) } == true }
        assertTrue("${filter.config} beside ${market.config}", filter.layout().lineCount == 1 && market.layout().lineCount == 1 &&
            !market.layout().hasVisualOverflow && user.drawn(market).left >= user.drawn(filter).right)
        assertEquals(news.toString(), headlines.map { it.str("title") }, news.filter { shown -> headlines.any { it.str("title") == shown } })

        val article = user.tap(headlines.first().str("title")!!)
        assertTrue(article.toString(), headlines.first().str("title") in article)
        assertTrue(page(user.activity.window.decorView), headlines.first().str("summary")!! in page(user.activity.window.decorView))
        // The header's back arrow (its navigation icon) stands in the window's top band, and takes the user back to the list.
        val back = user.drawn(nodes(user.activity).last { SemanticsActions.OnClick in it.config && it.parent?.config?.getOrNull(SemanticsProperties.TraversalIndex) == -1f })
        assertTrue("back arrow at $back", back.top < user.activity.window.decorView.height / 6)
        val list = user.touch(back.center.x, back.center.y)
        assertTrue(list.toString(), headlines.all { it.str("title") in list } && headlines.first().str("summary")!! !in page(user.activity.window.decorView))

        // With more than six securities the article shows five chips and "See more", which shows them all.
        val symbols = synchronized(backend.state) {
            backend.state.update("news", { it.str("id") == headlines.first().str("id") }) { it.with("iwNotations" to backend.state.all("instruments").map { i -> i.str("iwNotation") }) }
            backend.state.all("instruments").map { it.str("symbol")!! }
        }
        val few = user.tap(headlines.first().str("title")!!)
        user.drawn(app.getString(R.string.see_more))
        val all = user.tap(app.getString(R.string.see_more))
        assertTrue("$few / $all", symbols.count { it in few } == 5 && symbols.all { it in all })
    }

    private fun price(value: Double) = String.format(Locale.GERMANY, "%,.2f", value)
    private fun change(value: Double) = DecimalFormat("+0.##;-0.##", DecimalFormatSymbols(Locale.GERMANY)).format(value) + "%"

    @Test
    fun marketsTabListsTheIndexesCommoditiesAndInterestRates() {
        val user = User(app)
        user.registerWithDigipass(backend)
        val (indexes, topics) = synchronized(backend.state) {
            backend.state.all("marketIndexes") { it.str("location") == "marketAndNews" }.map { index ->
                backend.state.find("instruments") { it.str("iwNotation") == index.str("iwNotation") }!!
            } to backend.state.all("performanceTopics")
        }

        user.tap(app.getString(R.string.nav_news))
        val markets = user.tap(app.getString(R.string.news_inspiration_tab_markets))
        assertTrue(markets.toString(), indexes.isNotEmpty() && indexes.all {
            val price = it.double("price")!!
            it.str("name") in markets && price(price) in markets && change((price / it.double("previousClose")!! - 1) * 100) in markets
        })

        for ((chip, group) in listOf(R.string.markets_filter_commodities to "commodities", R.string.markets_filter_interests to "interestRates")) {
            val shown = user.tap(app.getString(chip))
            val rows = topics.filter { it.str("group") == group }
            assertTrue(shown.toString(), rows.isNotEmpty() && rows.all {
                it.str("name") in shown && price(it.double("lastPrice") ?: it.double("value")!!) in shown &&
                    change((it.double("lastPrice")!! / it.double("previousClose")!! - 1) * 100) in shown
            })
            assertTrue(shown.toString(), topics.filter { it.str("group") != group }.none { it.str("name") in shown })
        }
    }

    /**
     * Breakfast news and topics head the News tab in Dutch (the phone's and the app's language here): the newest
     * breakfast news opens with its title, text and securities, and its archive lists every edition, an older one opening
     * as its article with its title, text and securities; "View more" opens the topics,
     * and a topic its text.
     */
    @Test
    @Config(qualifiers = "nl-w411dp-h891dp-xxhdpi")
    fun breakfastNewsItsArchiveAndATopicInDutch() {
        val user = User(app)
        user.registerWithDigipass(backend, language = app.getString(R.string.lang_dutch))
        val (breakfast, topics) = synchronized(backend.state) {
            backend.state.all("newsTopics") { it.str("language") == "nl" }.sortedByDescending { it.str("date") }.partition { it.str("type") == "breakfastNews" }
        }

        user.tap(app.getString(R.string.nav_news))
        val news = generateSequence { user.screen() }.take(10).firstOrNull { breakfast.first().str("title") in it } ?: user.screen()
        assertTrue(news.toString(), breakfast.first().str("title") in news && breakfast.drop(1).none { it.str("title") in news })
        assertTrue(news.toString(), topics.all { it.str("title") in news })
        // The breakfast news tile's title and date read on the tile's dark gradient.
        val day = breakfast.first().str("date")!!.take(10).split("-").reversed().joinToString("-")
        assertTrue(listOf(breakfast.first().str("title")!!, day).all { user.contrast(user.drawn(it)) >= 3.0 })

        val article = user.tap(breakfast.first().str("title")!!)
        val securities = synchronized(backend.state) {
            breakfast.first().strings("iwNotations").map { iw -> backend.state.find("instruments") { it.str("iwNotation") == iw }!!.str("symbol")!! }
        }
        assertTrue(article.toString(), securities.isNotEmpty() && securities.all { it in article })
        // The edition's publication: its title and its text.
        assertTrue(article.toString(), breakfast.first().str("title") in article)
        assertTrue(page(user.activity.window.decorView), breakfast.first().str("content")!! in page(user.activity.window.decorView))
        // The archive lists each edition by its day (dd-MM-yyyy); an older edition opens as its article, with its securities.
        val days = breakfast.map { it.str("date")!!.take(10).split("-").reversed().joinToString("-") }
        val archive = user.tap(app.getString(R.string.breakfast_news_cta_see_all_news_emphasis))
        assertEquals(archive.toString(), days, archive.filter { Regex("\\d\\d-\\d\\d-\\d{4}").matches(it) })
        val archived = user.tap(days.last())
        val archivedSecurities = synchronized(backend.state) {
            breakfast.last().strings("iwNotations").map { iw -> backend.state.find("instruments") { it.str("iwNotation") == iw }!!.str("symbol")!! }
        }
        assertTrue(archived.toString(), archivedSecurities.isNotEmpty() && archivedSecurities.all { it in archived } && securities.none { it in archived })
        assertTrue(archived.toString(), breakfast.last().str("title") in archived)
        assertTrue(page(user.activity.window.decorView), breakfast.last().str("content")!! in page(user.activity.window.decorView) &&
            breakfast.first().str("content")!! !in page(user.activity.window.decorView))
        user.back()
        user.back()
        user.back()

        val overview = user.tap(app.getString(R.string.news_view_more_topics))
        assertTrue(overview.toString(), topics.all { it.str("title") in overview })
        val topic = user.tap(topics.first().str("title")!!)
        assertTrue(topic.toString(), topics.first().str("title") in topic)
        assertTrue(topics.first().str("content")!! in page(user.activity.window.decorView))
    }
}

/** The layout of the text this node shows, as the screen drew it. */
private fun SemanticsNode.layout(): TextLayoutResult =
    mutableListOf<TextLayoutResult>().also { config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single()
