/*
 * Loads paged news headlines for one instrument ISIN and exposes them as Compose state. fetchNews
 * cancels any running fetch, then builds a portfolio news request for each account the account
 * provider emits and hands it to networkRequest. networkRequest runs the HTTP call in a child
 * coroutine and reports Loading, Success or Error back through processNetworkState.
 * handleNewsResponse decides whether the page was the last one and appends rows to one snapshot
 * list that the Success state wraps, so later pages appear without replacing the state. The page
 * to fetch is read from paginationIndex, which this code never advances itself.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.ui.ext.collectFlow
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import com.elrodor.bolero.data.model.requests.normal.news.PortfolioNewsRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import timber.log.Timber

class HotspotNewsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
) : ViewModel() {

    /**
     * Held so each fetchNews call can cancel the previous collection before starting a new one;
     * requests run as children of this job, so cancelling it stops them too.
     */
    var fetchJob: Job? = null

    private val newsArticles = mutableStateListOf<NewsArticlesResponse.Row>()
    /**
     * Null means no source is passed in the request; it is set once, in init, from the device
     * locale.
     */
    val newsSource = mutableStateOf<NewsSource?>(null)
    val paginationIndex = mutableStateOf(PaginationState.Index())
    /**
     * Starts as Loading; once it is Success it keeps wrapping the same newsArticles list.
     */
    val newsState = mutableStateOf<NetworkDataState<List<NewsArticlesResponse.Row?>>>(NetworkDataState.Loading)

    init {
        val currentLanguage = BoleroLanguage.fromLocale(Locale.current)
        // Only English maps to REUTERS; every other language leaves the source null.
        newsSource.value = when (currentLanguage) {
            BoleroLanguage.EN -> NewsSource.REUTERS
            else -> null
        }

    }

    fun fetchNews(isin: String) {
        // Only a first-page fetch drops earlier rows; later pages are appended in
        // handleNewsResponse.
        if (paginationIndex.value.isFirstPage) {
            newsArticles.clear()
        }

        fetchJob?.cancel()
        fetchJob = viewModelScope.launch {
            // Each account emission sends a new request for the same ISIN and page, so switching
            // accounts refetches.
            accountProvider.currentAccount.collectFlow(this,
                object : FlowCollector<AccountsResponse.Row> {
                    override suspend fun emit(value: AccountsResponse.Row) {

                        if (value == null) return

                        // The feed id and "fr" are sent only for the FRENCH source; every other
                        // source sends no feed id and "nl". Size 20 must match the short-page
                        // check in handleNewsResponse.
                        // The client account scopes the headlines; page size 20 must match the
                        // short-page check in handleNewsResponse.
                        val request = PortfolioNewsRequest(
                            value.rowId,
                            isin,
                            newsSource.value,
                            paginationIndex.value.page,
                            20,
                            0
                        )

                        // Passing this@launch makes the request a child of fetchJob, and the
                        // exception handler posts its Error into that same scope.
                        networkRequest(
                            handler = serviceRequestHandler,
                            request = request,
                            exceptionHandler = NetworkRequestExceptionHandler(this@launch, this@HotspotNewsViewModel),
                            scope = this@launch,
                        )
                    }

                })
        }
    }

    suspend fun processNetworkState(state: NetworkDataState<NewsArticlesResponse>) {
        // Loading is applied only while no Success is shown, so loading a further page keeps the
        // list visible; Error replaces whatever is shown, and Success goes to handleNewsResponse.
        state.process(
            onLoading = {
                if (newsState.value !is NetworkDataState.Success) {
                    newsState.value = NetworkDataState.Loading
                }
            },
            onError = { error ->
                newsState.value = NetworkDataState.Error(error)
            },
            onSuccess = { response ->
                handleNewsResponse(response)
            }
        )
    }

    private fun handleNewsResponse(response: NewsArticlesResponse) {
        val currentPage = paginationIndex.value.page

        // With a page count, the current page is compared to it, so page 3 of 3 is last; without
        // one, fewer rows than the requested 20, such as 15, marks the last page.
        val isLastPage = if (response.pages != null) {
            currentPage >= response.pages
        } else {
            response.rows.size < 20
        }

        // The page number is kept as it is; only the last-page flag is refreshed.
        paginationIndex.value = PaginationState.Index(currentPage, isLastPage)

        // Appending to the list already wrapped by Success updates the UI through the snapshot
        // list, with no new state object.
        if (newsState.value is NetworkDataState.Success) {
            newsArticles.addAll(response.rows)
        } else {
            // Coming from Loading or Error, stale rows are dropped before the first batch is
            // shown.
            newsArticles.clear()
            newsArticles.addAll(response.rows)
            newsState.value = NetworkDataState.Success<List<NewsArticlesResponse.Row?>>(newsArticles)
        }
    }

    companion object
}

/**
 * Runs one request in a new coroutine under scope with exceptionHandler installed, emitting
 * Loading first and then at most one Success or Error, or handing session-expiry and maintenance
 * errors to handler.errorHandler instead.
 */
private inline fun HotspotNewsViewModel.networkRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    scope.launch(exceptionHandler) {
        processNetworkState(NetworkDataState.Loading)

        try {
            val networkResponse: Response = handler.normalDispatcher.request(request = request)
            val json = handler.json
            // A missing body becomes an empty string, which the branches below treat as an empty
            // payload.
            val jsonBody: String = networkResponse.body?.string().orEmpty()

            if (networkResponse.isSuccessful) {
                // Only an empty successful body takes this path; a non-empty one falls through to
                // the decode after the if/else.
                if (jsonBody.isEmpty()) {
                    // an empty success body is decoded as an empty JSON object
                    val success = json.decodeFromString(NewsArticlesResponse.serializer(), "{}")
                    processNetworkState(NetworkDataState.Success(success))
                    return@launch
                }
            } else {
                // If the error body cannot be parsed, a bare error carrying only the HTTP status
                // is used, so the UI still gets an Error.
                var error: BoleroServiceError? = try {
                    json.decodeFromString(BoleroServiceError.serializer(), jsonBody).apply {
                        // The HTTP code fills in the status only when the body did not supply one.
                        if (status == null) {
                            status = networkResponse.code
                        }
                    }
                } catch (ex: Exception) {
                    Dynatrace.reportError("Deserialization failure error", ex)
                    Timber.d(ex, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    BoleroServiceError(status = networkResponse.code)
                }

                // When a shared handler is present, session-expiry and maintenance errors go to it
                // and never reach newsState.
                if (handler.errorHandler != null && error?.isSessionExpiredOrMaintenance() == true) {
                    handler.errorHandler?.invoke(error)
                    return@launch
                }

                processNetworkState(NetworkDataState.Error(error))
                return@launch
            }

            try {
                val success = json.decodeFromString(NewsArticlesResponse.serializer(), jsonBody)
                processNetworkState(NetworkDataState.Success(success))
            } catch (ex: CancellationException) {
                // do nothing, it's just cancellation
            } catch (ex: Exception) {
                Dynatrace.reportError("Deserialization failure success", ex)
                Timber.d(ex, "\uD83D\uDCA3 Failed to deserialize success to NewsArticlesResponse")

                // A success body that fails to decode is reported with its HTTP status, such as
                // 200. It is still routed to errorHandler when that error counts as session expiry
                // or maintenance.
                val errorHandlerType = BoleroServiceError(status = networkResponse.code)
                if (handler.errorHandler != null && errorHandlerType.isSessionExpiredOrMaintenance()) {
                    handler.errorHandler?.invoke(errorHandlerType)
                } else {
                    processNetworkState(NetworkDataState.Error(error = errorHandlerType))
                }
            }

        } catch (ex: MissingFieldException) {
            // MissingFieldException is caught ahead of the general Exception branch because it is
            // a subtype of it; both branches end in exceptionHandler, which sets Error(null).
            Timber.d(ex, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, ex)
        } catch (ex: CancellationException) {
            // do nothing, it's just cancellation
        } catch (ex: Exception) {
            Timber.d(ex, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, ex)
        }
    }
}

/**
 * Installed as the launch context element and also called directly from the catch blocks. Either
 * way it logs the failure and posts Error(null), so the UI leaves Loading even without error
 * details.
 */
private class NetworkRequestExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: HotspotNewsViewModel,
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // Launching in the stored fetch scope means the Error is dropped if that fetch was already
        // cancelled.
        scope.launch {
            viewModel.processNetworkState(NetworkDataState.Error(null))
        }

    }
}
