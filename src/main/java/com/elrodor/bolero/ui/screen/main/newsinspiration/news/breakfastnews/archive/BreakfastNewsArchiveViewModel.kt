/*
 * Holds the Compose state for a paged list of breakfast-news articles. fetchArticles cancels any
 * running load, waits for the current account, and hands a request for the current page to
 * networkRequest. networkRequest then writes its results back into paginationState, articles and
 * networkState. loadNextPageOfArticles advances the page before calling fetchArticles. showError
 * either steps the page back or switches networkState to an error.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.requests.normal.news.NewsTopicArticlesRequest
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse as NewsTopicArticle
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class BreakfastNewsArchiveViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    cashAccountProvider: CashAccountProvider,
) : ViewModel() {

    companion object  {
        /**
         * Sent as the limit argument of every NewsTopicArticlesRequest, next to the current page
         * index.
         */
        private const val LIMIT = 7
    }

    val paginationState = mutableStateOf(PaginationState.Index())

    val articles: SnapshotStateList<NewsTopicArticle> = mutableStateListOf()

    /**
     * Starts as Loading. Once it is Success, it wraps the articles list itself, so later pages
     * appear by appending to that list without setting a new state.
     */
    val networkState = mutableStateOf<NetworkDataState<List<NewsTopicArticle>>>(NetworkDataState.Loading)

    /**
     * The load in flight. fetchArticles cancels it before launching another, so a newer load
     * replaces the older one.
     */
    private var job: Job? = null

    fun fetchArticles() {
        // Only a first-page load drops the old rows; loads of later pages append to them.
        if (paginationIndex.isFirstPage) {
            articles.clear()
        }

        job?.cancel()
        // A request is built for each account value the collectFlow lambda receives, and it reads
        // the page index at that moment.
        job = viewModelScope.launch {
            // Start with retrieving the account
            accountProvider
                .currentAccount
                .collectFlow(this) { account ->
                    val request = NewsTopicArticlesRequest(
                        NewsHeadlineType.BREAKFAST_NEWS,
                        paginationIndex.page,
                        LIMIT,
                        0,
                    )
                    networkRequest(
                        serviceRequestHandler = serviceRequestHandler,
                        request = request,
                        exceptionHandler = NetworkRequestExceptionHandler(this, this@BreakfastNewsArchiveViewModel),
                        scope = this,
                        viewModel = this@BreakfastNewsArchiveViewModel,
                    )
                }
        }
    }

    /** Loads the next page when no page load is running and the last page is not loaded yet. */
    fun loadNextPageOfArticles() {
        if (!paginationIndex.isIdle) return
        // The page moves forward before fetchArticles runs, so the request it builds reads the new
        // index; for example, page 2 becomes page 3.
        paginationState.value = PaginationState.Index(paginationIndex.page + 1, false, true)
        fetchArticles()
    }

    /**
     * Read fresh on every access, so each check sees the latest paginationState value.
     */
    private val paginationIndex: PaginationState.Index
        get() = paginationState.value

    /** A failed later page keeps the loaded rows and steps back, so the page is requested again. */
    fun showError(error: BoleroServiceError?) {
        if (networkState.value is NetworkDataState.Success && !paginationIndex.isFirstPage) {
            paginationState.value = PaginationState.Index(paginationIndex.page - 1, false, false)
        } else {
            // Reached for a failed first page or before any success; for example, a failed first
            // load turns Loading into Error(error).
            networkState.value = NetworkDataState.Error(error)
        }
    }

}
