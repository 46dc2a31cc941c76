/*
 * Holds the news topic detail screen's state and starts its fetch. fetchArticle launches a
 * coroutine in viewModelScope. Inside it, a child coroutine carrying
 * NetworkRequestExceptionHandler runs networkRequest, which reports results back through
 * updateState.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.requests.normal.news.NewsTopicDetailRequest
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class NewsTopicDetailViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    cashAccountProvider: CashAccountProvider,
) : ViewModel() {
    /**
     * Starts as Loading, so the screen shows progress before any fetch. Compose readers of state
     * recompose after each updateState.
     */
    private val _state = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    val state: State<NetworkDataState<*>> = _state

    var job: Job? = null

    fun updateState(state: NetworkDataState<*>) {
        _state.value = state
    }

    fun fetchArticle(type: NewsHeadlineType, topicId: String) {
        viewModelScope.launch {
            // The outer coroutine is the scope for error-state launches, and it is cancelled with
            // viewModelScope.
            val scope = this
            val request = NewsTopicDetailRequest(type, topicId)
            val handler = serviceRequestHandler
            val exceptionHandler = NetworkRequestExceptionHandler(scope, this@NewsTopicDetailViewModel)
            scope.launch(exceptionHandler) {
                networkRequest(handler, request, exceptionHandler, scope, this@NewsTopicDetailViewModel)
            }
        }
    }
}
