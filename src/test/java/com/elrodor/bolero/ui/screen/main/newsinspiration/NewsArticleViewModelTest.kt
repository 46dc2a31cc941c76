@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.newsinspiration

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.NewsArticleViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.article.fetchArticleBlock
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel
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
 * A news article opens with its text and the securities it is about, a breakfast-news and a topic article
 * open from their feeds; an article id the server does not know ends in the error state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35], application = Application::class)
class NewsArticleViewModelTest {
    private lateinit var harness: AppHarness

    @Before
    fun setUp() { harness = AppHarness() }

    @After
    fun tearDown() = harness.close()

    @Test
    fun articlesOpenFromTheFeeds() {
        harness.logIn()
        harness.sessionProvider.setClientAccountId("30012345")
        val h = harness.handler
        val accounts = harness.accounts(load = false)
        val portfolio = PortfolioProvider(Dispatchers.IO, h, accounts, SortStorage(harness.app))
        val cash = CashAccountProvider(Dispatchers.IO, h, accounts)

        val article = NewsArticleViewModel(h, accounts, portfolio, cash)
        article.viewModelScope.fetchArticleBlock("nw-2", article)
        harness.waitFor("the article") { article.articleState.value !is NetworkDataState.Loading }
        val data = (article.articleState.value as NetworkDataState.Success).data
        assertEquals("Brabant Chemicals verhoogt dividend", data.title)
        assertEquals("ABM", data.source)
        assertEquals(listOf("BRCH"), data.instruments.map { it.symbol })
        assertEquals("Het chemiebedrijf verhoogt zijn dividend met 4 procent.", data.pageParts.first().attributes.content)

        val breakfast = BreakfastNewsViewModel(h, accounts, portfolio, cash)
        breakfast.fetchArticle("bn-1")
        harness.waitFor("the breakfast news") { breakfast.state.value !is NetworkDataState.Loading }
        assertEquals("Ontbijtnieuws: rentebesluit in zicht", (breakfast.state.value as NetworkDataState.Success).data.title)

        val topic = NewsTopicDetailViewModel(h, accounts, portfolio, cash)
        topic.fetchArticle(NewsHeadlineType.BOLERO_TOPICS, "bt-1")
        harness.waitFor("the topic") { topic.state.value !is NetworkDataState.Loading }
        val detail = (topic.state.value as NetworkDataState.Success<*>).data as NewsTopicDetailResponse
        assertEquals(listOf("360114899"), detail.instruments.map { it.iwNotation })

        // An article id the server does not know.
        val missing = NewsArticleViewModel(h, accounts, portfolio, cash)
        missing.viewModelScope.fetchArticleBlock("nw-404", missing)
        harness.waitFor("the refusal") { missing.articleState.value !is NetworkDataState.Loading }
        assertTrue(missing.articleState.value is NetworkDataState.Error)
    }
}
