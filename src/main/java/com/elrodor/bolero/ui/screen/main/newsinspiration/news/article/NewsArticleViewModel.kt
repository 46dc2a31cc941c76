/*
 * Holds the news article screen's Compose state, which fetchArticleBlock writes, along with the
 * request handler that it uses.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.article

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.model.responses.news.NewsArticleResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job

/**
 * Only serviceRequestHandler is kept as a property; the three providers are plain constructor
 * parameters and are not stored.
 */
class NewsArticleViewModel(internal val serviceRequestHandler: ServiceRequestHandler, accountProvider: AccountProvider, portfolioProvider: PortfolioProvider, cashAccountProvider: CashAccountProvider) : ViewModel() {

    /**
     * Starts as Loading, so the screen shows progress before any fetch runs; Compose readers
     * recompose on each write.
     */
    val articleState: MutableState<NetworkDataState<NewsArticleResponse>> = mutableStateOf(NetworkDataState.Loading)

    /**
     * Stays null until a caller assigns a Job; nothing in this class cancels or replaces it.
     */
    internal var fetchJob: Job? = null

}
