/*
 * Loads news for a view: a paged article list that can switch between market and portfolio news,
 * plus two topic rows, all kept in Compose snapshot state that the UI reads directly.
 * fetchArticles restarts a job that collects the current account; requestArticles then runs a
 * request and sends each outcome (Loading, Success or Error) through articlesStateDispatcher. That
 * dispatcher updates pagination, the articles list and articlesState together. fetchTopics runs
 * two requests through topicRequest, which uses the same response handling and writes into
 * breakfastState and bolerTopicsState. Callers must set pagination before fetchArticles, because
 * the first-page check and the result handling both read it.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.intl.Locale
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.requests.normal.news.NewsTopicArticlesRequest
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse.Row as NewsArticle
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.NavigationArgumentFactory as SourceSheetAction
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class NewsViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    portfolioProvider: PortfolioProvider,
    cashAccountProvider: CashAccountProvider,
    globalStorage: GlobalStorage,
) : ViewModel() {
    var refreshJob: Job? = null
    /**
     * Holds the running account collection so that fetchArticles can cancel it before starting a
     * new one. Without this, a result for an old page or news type could land in the list.
     */
    private var articlesJob: Job? = null

    /**
     * This one list instance is what articlesState holds once it reaches Success, so adding rows
     * to it shows the new rows without replacing the state.
     */
    val articles = SnapshotStateList<NewsArticle>()
    private val pagination = mutableStateOf(PaginationState.Index())

    /**
     * selectNewsType picks from this list by index, so UI tabs must follow the enum's declaration
     * order.
     */
    val newsTypes = NewsType.entries
    val selectedNewsType = mutableStateOf(NewsType.MARKET)

    /**
     * The starting source depends on the device locale at construction: Dutch gets REUTERS and
     * every other language gets null.
     */
    val newsSource = mutableStateOf<NewsSource?>(
        when (BoleroLanguage.fromLocale(Locale.current)) {
            BoleroLanguage.NL -> NewsSource.REUTERS
            else -> null
        },
    )

    /**
     * Stays Loading until fetchTopics reports. If the error goes to the global error handler, it
     * also stays at the Loading it was last given.
     */
    val breakfastState = mutableStateOf<NetworkDataState<NewsTopicArticlesResponse>>(NetworkDataState.Loading)
    // The screen fetches no topics in English, so there they start as an empty row rather than a placeholder that
    // never leaves Loading.
    val bolerTopicsState = mutableStateOf<NetworkDataState<NewsTopicArticlesResponse>>(
        if (BoleroLanguage.fromLocale(Locale.current) == BoleroLanguage.EN) NetworkDataState.Success(NewsTopicArticlesResponse(emptyList(), 0, 0)) else NetworkDataState.Loading,
    )
    /**
     * Starts as Loading. After the first page loads it is Success wrapping the live articles list,
     * and onLoading leaves it Success while later pages load.
     */
    val articlesState = mutableStateOf<NetworkDataState<List<NewsArticle>>>(NetworkDataState.Loading)
    val storageFlow = globalStorage.showActuaInAppFlow

    fun getPagination(): PaginationState.Index = pagination.value

    /** Sets the page to load next and whether that page is loading; the next fetch reads it. */
    fun setPagination(state: PaginationState.Index) {
        // Writes the pagination state without fetching anything.
        pagination.value = state
    }

    fun setArticlesState(state: NetworkDataState<List<NewsArticle>>) {
        articlesState.value = state
    }

    fun fetchArticles() {
        // Only a first-page load empties the list. A next-page load keeps the rows and lets
        // articlesStateDispatcher append to them.
        if (getPagination().isFirstPage) {
            articles.clear()
        }
        // Cancelling the old job makes a superseded request end through the CancellationException
        // catch in requestArticles, so it reports nothing.
        articlesJob?.cancel()
        articlesJob = viewModelScope.launch {
            val accountFlow = accountProvider.currentAccount
            // Collects accountProvider.currentAccount inside this job with collectFlow. It passes
            // the job's own scope and a NavigationArgumentFactory built from that scope and this
            // view model, so cancelling articlesJob stops whatever runs under it.
            accountFlow.collectFlow(
                this,
                NavigationArgumentFactory(
                    this,
                    this@NewsViewModel,
                ),
            )
        }
    }

    /**
     * Turns every article outcome into one pagination, list and state update. The page it files a
     * result under is read when the result arrives, not when the request starts.
     */
    private val articlesStateDispatcher: suspend (NetworkDataState<NewsArticlesResponse>) -> Unit = {
        it.process(
            onLoading = {
                if (articlesState.value !is NetworkDataState.Success) {
                    // Once a list is showing, a next-page load does not swap it for a Loading
                    // view.
                    setArticlesState(NetworkDataState.Loading)
                }
            },
            onError = { errorData ->
                val current = getPagination()
                if (articlesState.value is NetworkDataState.Success && !current.isFirstPage) {
                    // Keep the loaded rows and step back so the failed page is requested again.
                    pagination.value = PaginationState.Index(current.page - 1, false, false)
                } else {
                    // Reached when no list is showing yet, or when the first page failed. If pages
                    // 1 to 3 are loaded and page 4 fails, the branch above instead resets
                    // pagination to page 3, idle, so the next fetchNextArticles asks for page 4
                    // again.
                    setArticlesState(NetworkDataState.Error(errorData))
                }
            },
            onSuccess = { data ->
                val currentPage = getPagination().page
                val rows = data.rows
                val isLastPage = data.pages?.let { currentPage >= it } ?: (rows.size < NEWS_REQUEST_PAGE_LIMIT)
                pagination.value = PaginationState.Index(currentPage, isLastPage, false)
                if (articlesState.value is NetworkDataState.Success) {
                    // Appending to the list already wrapped in Success is enough for the UI to
                    // show the new page.
                    articles.addAll(rows)
                } else {
                    // Clears any rows left over so the first Success shows only this page, then
                    // publishes the live list itself.
                    articles.clear()
                    articles.addAll(rows)
                    setArticlesState(NetworkDataState.Success(articles))
                }
            },
        )
    }

    /**
     * topicRequest launches its own child coroutine and returns at once, so the breakfast and
     * topic requests run at the same time, not one after the other.
     */
    fun fetchTopics() {
        viewModelScope.launch {
            topicRequest(
                scope = this,
                page = 1,
                type = NewsHeadlineType.BREAKFAST_NEWS,
                requestResultDispatcher = {
                    breakfastState.value = it
                },
            )
            topicRequest(
                scope = this,
                page = 3,
                type = NewsHeadlineType.BOLERO_TOPICS,
                requestResultDispatcher = {
                    bolerTopicsState.value = it
                },
            )
        }
    }

    /**
     * Runs one article request in the given scope and passes each outcome to
     * articlesStateDispatcher. Every path ends in either Success, Error, the global error handler,
     * or silence on cancellation.
     */
    fun requestArticles(
        scope: CoroutineScope,
        request: NormalServiceRequest<*>,
    ) {
        // Logs the failure and reports Error(null) from a fresh coroutine in the same scope. It
        // runs both when an exception escapes the launch and when the catches below call it
        // directly.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                articlesStateDispatcher.invoke(NetworkDataState.Error(null))
            }
        }

        scope.launch(exceptionHandler) {
            // Loading is sent before the network call. articlesStateDispatcher ignores it when a
            // list is already showing.
            articlesStateDispatcher.invoke(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                // If the body is null, the !! throws, and the generic catch at the end turns that
                // into Error(null).
                val body = response.body!!.string()
                when (response.isSuccessful) {
                    true -> {
                        if (body.isEmpty()) {
                            // An empty successful body is decoded as an empty JSON object, so the
                            // response's default field values fill it. A required field without a
                            // default throws MissingFieldException, which goes to the outer catch.
                            val data = json.decodeFromString(NewsArticlesResponse.serializer(), "{}")
                            articlesStateDispatcher.invoke(NetworkDataState.Success(data))
                        } else {
                            try {
                                val data = json.decodeFromString(NewsArticlesResponse.serializer(), body)
                                articlesStateDispatcher.invoke(NetworkDataState.Success(data))
                            } catch (exception: CancellationException) {
                                // Rethrown so that a cancelled job is not reported as a decoding
                                // failure.
                                throw exception
                            } catch (exception: Exception) {
                                Dynatrace.reportError("Deserialization failure success", exception)
                                Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize success to NewsArticlesResponse")
                                // The HTTP code becomes the error status, since the body could not
                                // be read as the expected response.
                                val error = BoleroServiceError(status = response.code)
                                // Session-expiry or maintenance errors go only to the global
                                // handler, and articlesState keeps whatever the Loading step left.
                                // Other errors go to the list state.
                                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    serviceRequestHandler.errorHandler?.invoke(error)
                                } else {
                                    articlesStateDispatcher.invoke(NetworkDataState.Error(error))
                                }
                            }
                        }
                    }
                    false -> {
                        try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                            // Fall back to the HTTP status code when the body has none
                            if (error.status == null) {
                                // For example, a 503 whose body decodes without a status ends up
                                // with status 503.
                                error.status = response.code
                            }
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                articlesStateDispatcher.invoke(NetworkDataState.Error(error))
                            }
                        } catch (exception: Exception) {
                            // An error body that cannot be decoded still produces an error,
                            // carrying only the HTTP code.
                            Dynatrace.reportError("Deserialization failure error", exception)
                            Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                articlesStateDispatcher.invoke(NetworkDataState.Error(error))
                            }
                        }
                    }
                }
            } catch (exception: MissingFieldException) {
                // The inner blocks catch their own decoding failures, so this mostly comes from
                // decoding an empty success body.
                Timber.d(exception, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // A caught exception never reaches the launch's handler, so the handler is called
                // directly to report Error(null).
                exceptionHandler.handleException(scope.coroutineContext, exception)
            } catch (exception: CancellationException) {
                // Cancellation is ignored
            } catch (exception: Exception) {
                // Any other exception, such as one thrown by the request or by the null-body
                // check, ends as Error(null). On the JVM the coroutine cancellation type is this
                // java.util.concurrent class, so the catch just above lets a superseded fetch end
                // silently.
                Timber.d(exception, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, exception)
            }
        }
    }

    /**
     * Follows the same response path as requestArticles, but reports to the given callback and
     * never touches pagination. Each call therefore sets its row back to Loading first, even if it
     * was showing data.
     */
    private fun topicRequest(
        scope: CoroutineScope,
        page: Int,
        type: NewsHeadlineType,
        requestResultDispatcher: suspend (NetworkDataState<NewsTopicArticlesResponse>) -> Unit,
    ) {
        // The first page (bit 2 of the defaults mask 26), of [page] rows: the latest breakfast news, three topics.
        val request = NewsTopicArticlesRequest(
            type,
            0,
            page,
            26,
        )
        // Reports Error(null) to this request's own callback only, so one topic row failing does
        // not affect the other.
        val exceptionHandler = CoroutineExceptionHandler { _, exception ->
            Timber.d(exception, "NetworkRequest failed")
            scope.launch {
                requestResultDispatcher(NetworkDataState.Error(null))
            }
        }

        scope.launch(exceptionHandler) {
            requestResultDispatcher(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val json = serviceRequestHandler.json
                val body = response.body!!.string()
                when (response.isSuccessful) {
                    true -> {
                        if (body.isEmpty()) {
                            // An empty successful body is decoded from an empty JSON object,
                            // exactly as in requestArticles.
                            val data = json.decodeFromString(NewsTopicArticlesResponse.serializer(), "{}")
                            requestResultDispatcher(NetworkDataState.Success(data))
                        } else {
                            try {
                                val data = json.decodeFromString(NewsTopicArticlesResponse.serializer(), body)
                                requestResultDispatcher(NetworkDataState.Success(data))
                            } catch (exception: CancellationException) {
                                throw exception
                            } catch (exception: Exception) {
                                Dynatrace.reportError("Deserialization failure success", exception)
                                Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize success to NewsTopicArticlesResponse")
                                val error = BoleroServiceError(status = response.code)
                                // Session-expiry and maintenance errors leave this topic state at
                                // Loading and hand the error to the global handler.
                                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    serviceRequestHandler.errorHandler?.invoke(error)
                                } else {
                                    requestResultDispatcher(NetworkDataState.Error(error))
                                }
                            }
                        }
                    }
                    false -> {
                        try {
                            val error = json.decodeFromString(BoleroServiceError.serializer(), body)
                            // Fall back to the HTTP status code when the body has none
                            if (error.status == null) {
                                // For example, a 404 whose error body has no status is stored with
                                // status 404.
                                error.status = response.code
                            }
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                requestResultDispatcher(NetworkDataState.Error(error))
                            }
                        } catch (exception: Exception) {
                            Dynatrace.reportError("Deserialization failure error", exception)
                            Timber.d(exception, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                            val error = BoleroServiceError(status = response.code)
                            if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                requestResultDispatcher(NetworkDataState.Error(error))
                            }
                        }
                    }
                }
            } catch (exception: MissingFieldException) {
                Timber.d(exception, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                // Sends Error(null) to this topic's callback through the handler.
                exceptionHandler.handleException(scope.coroutineContext, exception)
            } catch (exception: CancellationException) {
                // Cancellation is ignored
            } catch (exception: Exception) {
                Timber.d(exception, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                exceptionHandler.handleException(scope.coroutineContext, exception)
            }
        }
    }

    /**
     * Loads the next page once the list reaches its end, unless a page is loading or the last one
     * is in, or the first page is not in yet (the placeholders' end would skip it).
     */
    fun fetchNextArticles() {
        val current = getPagination()
        // Does nothing while a page is in flight, after the last page, or before the first page
        // has succeeded. Running earlier could ask for page 2 while page 1 is still missing.
        if (!current.isIdle || articlesState.value !is NetworkDataState.Success) return
        // For example, page 2, idle, becomes page 3 with the last-page flag false and the third
        // flag true. That makes the isIdle check above fail until the result resets it.
        pagination.value = PaginationState.Index(current.page + 1, false, true)
        // This page is not the first, so fetchArticles keeps the rows and the result is appended.
        fetchArticles()
    }

    /**
     * Switches between portfolio and market news and reloads the articles from the first page.
     */
    fun selectNewsType(controls: ScreenControls, index: Int) {
        // An index outside newsTypes throws here, before any state changes.
        val type = newsTypes[index]
        if (type == NewsType.PORTFOLIO) {
            // Only a switch to portfolio news is tracked; market news sends no event.
            controls.analyticsProvider.trackEvent(AnalyticsEvent.TogglePortfolioNewsEvent())
        }
        selectedNewsType.value = type
        // Setting Loading first means the coming Success replaces the list instead of appending to
        // it. It also blocks fetchNextArticles until the new first page is in.
        setArticlesState(NetworkDataState.Loading)
        // The default pagination is treated as the first page, so fetchArticles clears the old
        // rows.
        pagination.value = PaginationState.Index()
        fetchArticles()
    }

    /**
     * Opens the sheet that picks the news source.
     */
    fun openSourceFilter(controls: ScreenControls) {
        // Builds a new SourceSheetAction from the controls, the fixed value 15 and this view model
        // on each call, and runs it at once.
        SourceSheetAction(controls, 15, this).invoke()
    }

    companion object {
        /**
         * Only used when a response gives no page count: a page with fewer rows than this counts
         * as the last one.
         */
        private const val NEWS_REQUEST_PAGE_LIMIT = 20
    }
}
