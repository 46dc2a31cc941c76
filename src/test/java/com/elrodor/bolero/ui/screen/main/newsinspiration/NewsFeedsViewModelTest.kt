package com.elrodor.bolero.ui.screen.main.newsinspiration

import android.app.Application
import backend.str
import backend.with
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsFilter
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.NewsTopicsViewModel
import kotlinx.coroutines.Dispatchers
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppHarness

/**
 * The topics, the breakfast-news archive and the markets of the news and inspiration tab, from the
 * stand-in's tables; a topic feed without articles stays empty rather than failing.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NewsFeedsViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun topicsArchiveAndMarkets() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val portfolio = PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app))
        val cash = CashAccountProvider(Dispatchers.IO, h, accounts)

        val topics = NewsTopicsViewModel(h, accounts, portfolio, cash)
        topics.fetchTopics()
        harness.waitFor("the topics") { topics.boleroTopicsState.value !is NetworkDataState.Loading && topics.boleroLiveState.value !is NetworkDataState.Loading }
        val boleroTopics = (topics.boleroTopicsState.value as NetworkDataState.Success).data
        assertEquals(listOf("Dividendaandelen in een dalende renteomgeving"), boleroTopics.rows.map { it.title })
        // No Bolero Live articles in the stand-in: an empty feed, not an error.
        assertEquals(0L, (topics.boleroLiveState.value as NetworkDataState.Success).data.total)

        val archive = BreakfastNewsArchiveViewModel(h, accounts, portfolio, cash)
        archive.fetchArticles()
        harness.waitFor("the archive") { archive.networkState.value !is NetworkDataState.Loading }
        // Newest first.
        assertEquals(listOf("bn-1", "bn-2"), archive.articles.map { it.rowId })

        val markets = MarketsViewModel(h, accounts, portfolio, cash)
        markets.updateFilter(MarketsFilter.INDEXES)
        harness.waitFor("the indexes") { markets.indexEntries.isNotEmpty() }
        assertEquals("Scheldt Shares Index", markets.indexEntries.single().securityName)
        markets.updateFilter(MarketsFilter.COMMODITIES)
        harness.waitFor("the commodities") { markets.topicEntries.isNotEmpty() }
        assertEquals(listOf("Brent", "Goud"), markets.topicEntries.map { it.name })
    }

    @Test
    fun failedNextPageKeepsTheLoadedArticles() {
        // 20 older market headlines after the stand-in's one: a first page of 20 and a second page of one.
        val state = harness.backend.state
        synchronized(state) {
            val headline = state.find("news") { it.str("category") == "generalHeadlines" }!!
            (1..20).forEach { i -> state.insert("news", headline.with("id" to "nw-old-$i", "title" to "Bericht $i", "date" to "2026-12-14T%02d:00:00Z".format(21 - i))) }
        }
        val titles = listOf("Europese beurzen openen hoger") + (1..20).map { "Bericht $it" }
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts()
        val model = NewsViewModel(h, accounts, PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app)),
            CashAccountProvider(Dispatchers.IO, h, accounts), GlobalStorage(harness.app))
        model.fetchArticles()
        harness.waitFor("the first page") { model.articlesState.value is NetworkDataState.Success }
        assertEquals(titles.take(20), model.articles.map { it.title })

        // The next page fails: the first page stays shown, and asking again once the backend answers adds the next page.
        synchronized(state) { state.maintenance = true }
        model.fetchNextArticles()
        harness.waitFor("the failed page") { model.getPagination().isIdle || model.articlesState.value !is NetworkDataState.Success }
        assertTrue("the state after the failed page: ${model.articlesState.value}", model.articlesState.value is NetworkDataState.Success)
        assertEquals(titles.take(20), model.articles.map { it.title })
        synchronized(state) { state.maintenance = false }
        model.fetchNextArticles()
        harness.waitFor("the second page") { model.getPagination().let { it.page == 2 && !it.loadingNextPage } }
        assertEquals(titles, model.articles.map { it.title })
    }
}
