/*
 * Turns a thrown request failure into view-model error state. handleException logs the throwable,
 * then launches on the stored scope and sends NetworkDataState.Error(null) through the same
 * process lambdas networkRequest uses. showError therefore decides between stepping the page back
 * and showing an error. The throwable itself reaches only the log, never the view model.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import timber.log.Timber

/**
 * Built for each request networkRequest sends, together with that request's coroutine scope.
 */
class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: BreakfastNewsArchiveViewModel,
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // If scope is already cancelled, for instance by a newer fetchArticles, the launched block
        // never runs and no error is shown.
        scope.launch {
            // A null error reaches showError: a failed later page steps back, and otherwise
            // networkState becomes Error(null).
            NetworkDataState.Error<NewsTopicArticlesResponse>(null)
                .process(
                    onLoading = {
                        if (viewModel.networkState.value !is NetworkDataState.Success) {
                            viewModel.networkState.value = NetworkDataState.Loading
                        }
                    },
                    onError = { error: BoleroServiceError? ->
                        viewModel.showError(error)
                    },
                    onSuccess = { response: NewsTopicArticlesResponse ->
                        viewModel.apply {
                            paginationState.value = PaginationState.Index(
                                page = paginationState.value.page,
                                lastPageLoaded = paginationState.value.page >= response.pages,
                            )
                            if (networkState.value is NetworkDataState.Success) {
                                articles.addAll(response.rows)
                            } else {
                                articles.clear()
                                articles.addAll(response.rows.toList())
                                networkState.value = NetworkDataState.Success(articles)
                            }
                        }
                    }
                )
        }
    }
}
