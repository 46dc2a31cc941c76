/*
 * Holds the state of one security's detail screen as Compose state, with one NetworkDataState per
 * section (chart, summary, identity card, supplemental data, description, market, news, documents,
 * notes), each starting as Loading. Each fetch method cancels the job it keeps for its section and
 * launches a new one in viewModelScope. Most fetches return at once when their section already
 * holds Success, so repeated calls do not refetch. The streaming fetches launch a timeout job
 * beside the request job and, on completion, pass both to StreamingNetworkRequestOnCancel.
 * onCleared cancels collectionJob and the eight per-section jobs.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotChartRequest
import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotStreamingChartRequest
import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotIdentityCardRequest
import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSupplementalDataRequest
import com.elrodor.bolero.data.model.requests.streaming.markets.MarketRequest
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.hotspot.component.footer.state.HotspotFooterUiState
import kotlinx.coroutines.flow.StateFlow
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.hotspot.StreamableHotspotChartResponseUpdateHandler
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import com.elrodor.bolero.data.network.request.streaming.StreamingResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDescriptionResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDocumentResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIdentityCardResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSupplementalDataResponse
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.IfimawarProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

import java.util.Calendar

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

import timber.log.Timber

class HotspotViewModel(
    @JvmField val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val contractsProvider: ContractsProvider,
    val ifimawarProvider: IfimawarProvider,
    personalizationStorage: PersonalizationStorage,
    val permissionProvider: PermissionProvider,
    val portfolioProvider: PortfolioProvider,
) : ViewModel() {

    /**
     * Public and never assigned in this class; it is only cancelled in onCleared.
     */
    var collectionJob: Job? = null

    /**
     * One job per section: a fetch cancels the stored job before replacing it, so only the newest
     * request for a section keeps writing its state.
     */
    private var descriptionJob: Job? = null
    private var insightsJob: Job? = null
    private var ifimawarJob: Job? = null
    private var portfolioJob: Job? = null
    private var graphJob: Job? = null
    private var newsJob: Job? = null
    private var accountJob: Job? = null
    private var documentsJob: Job? = null

    /**
     * Shares viewModelScope, so the controller's coroutines end when this view model is cleared.
     */
    val insightsController = HotspotInsightsController(viewModelScope, serviceRequestHandler, personalizationStorage)
    /**
     * Checks the permission once, when it is first collected (Lazily); the value stays false until
     * that check emits.
     */
    val hasOrderPermission = flow {
        emit(permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_INSERT))
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * The order is the order offered to the user; the first entry, INTRA_DAY, is the initial
     * selectedPeriod.
     */
    val graphPeriods = listOf(
        GraphPeriod.INTRA_DAY,
        GraphPeriod.ONE_WEEK,
        GraphPeriod.ONE_MONTH,
        GraphPeriod.THREE_MONTHS,
        GraphPeriod.SIX_MONTHS,
        GraphPeriod.YEAR_TO_DATE,
        GraphPeriod.ONE_YEAR,
        GraphPeriod.THREE_YEARS,
        GraphPeriod.FIVE_YEARS,
        GraphPeriod.TEN_YEARS
    )
    /**
     * fetchGraph compares every write against this, so a response for a period that is no longer
     * selected never replaces chartState.
     */
    var selectedPeriod by mutableStateOf(graphPeriods.first())

    var isInitialized by mutableStateOf(true)
    /**
     * Read once at construction: it holds the current account's default currency value, or "" when
     * there is no account or currency, and does not follow later account changes.
     */
    val accountName = accountProvider.currentAccount.value?.defaultCurrency?.value ?: ""

    /**
     * Written only by fetchGraph, and only while the period it fetched is still selected.
     */
    var chartState by mutableStateOf<NetworkDataState<HotspotChartResponse>>(NetworkDataState.Loading)
    val statisticsState = mutableStateOf<NetworkDataState<HotspotSummaryResponse>>(NetworkDataState.Loading)
    /** The streamed summary (quote) of the security, as fetchSummary keeps it in statisticsState. */
    val summaryState: NetworkDataState<HotspotSummaryResponse> get() = statisticsState.value
    var summaryJob: Job? = null
    var insightsState by mutableStateOf<NetworkDataState<HotspotIdentityCardResponse>>(NetworkDataState.Loading)
    val reportState = mutableStateOf<NetworkDataState<HotspotSupplementalDataResponse>>(NetworkDataState.Loading)
    val descriptionState = mutableStateOf<NetworkDataState<HotspotDescriptionResponse>>(NetworkDataState.Loading)
    val profileState = mutableStateOf<NetworkDataState<MarketResponse>>(NetworkDataState.Loading)
    val newsState = mutableStateOf<NetworkDataState<NewsArticlesResponse>>(NetworkDataState.Loading)
    val documentsState = mutableStateOf<NetworkDataState<HotspotDocumentResponse>>(NetworkDataState.Loading)
    val notesState = mutableStateOf<NetworkDataState<List<PagePartResponse>>>(NetworkDataState.Loading)

    fun setDescriptionState(state: NetworkDataState<HotspotDescriptionResponse>) {
        descriptionState.value = state
    }

    fun setNewsState(state: NetworkDataState<NewsArticlesResponse>) {
        newsState.value = state
    }

    fun setDocumentsState(state: NetworkDataState<HotspotDocumentResponse>) {
        documentsState.value = state
    }

    var selectedIsin by mutableStateOf<String?>(null)

    /** The page title: the security's name from the streamed summary, empty until it arrives. */
    val headerTitle: String get() = summaryState.asSuccess()?.data?.name.orEmpty()
    /**
     * Same value as headerTitle, so it stays empty until the summary holds Success.
     */
    val name: String get() = headerTitle
    val isRefreshing = mutableStateOf(false)
    /** The buttons of the footer, set by updateFooter once the summary is known. */
    val footerState = mutableStateOf<HotspotFooterUiState?>(null)
    /** The footer's order buttons act only for users allowed to place orders. */
    val isFooterEnabled: StateFlow<Boolean> get() = hasOrderPermission
    /**
     * Recomputed only when statisticsState changes; it is true only while the summary is Loading,
     * whatever the other sections hold.
     */
    val isLoading: State<Boolean> = derivedStateOf { statisticsState.value is NetworkDataState.Loading }
    /**
     * Exposes the provider's flow directly, so every reader sees the same shared state.
     */
    val portfolioState: StateFlow<NetworkDataState<PortfolioPositionsResponse>> get() = portfolioProvider.readOnlyNetworkState
    /** The chart state of the graph fetch that also mirrors into statisticsState's history. */
    var rowsRequestStateState by mutableStateOf<NetworkDataState<HotspotChartResponse>>(NetworkDataState.Loading)

    /** The change over the selected period: the chart's change, or the day's change intra-day. */
    fun priceDifference(response: HotspotSummaryResponse?): Double? =
        if (selectedPeriod == GraphPeriod.INTRA_DAY) response?.dailyChangePct?.value
        else (chartState as? NetworkDataState.Success)?.data?.changePct ?: response?.dailyChangePct?.value

    /**
     * Does nothing once insightsState is Success. The timeout job is launched before the request
     * job and shares its exception handler, and the completion hook receives that timeout job.
     */
    fun fetchIdentityCard(iwNotation: String) {
        if (insightsState is NetworkDataState.Success) return
        insightsJob?.cancel()
        val request = HotspotIdentityCardRequest(iwNotation)
        val exceptionHandler = StreamingRequestExceptionHandler(CoroutineExceptionHandler.Key, viewModelScope, this)
        val timeoutJob = viewModelScope.launch(exceptionHandler) { awaitRequestTimeout() }
        insightsJob = viewModelScope.launch(exceptionHandler) {
            collectIdentityCard(serviceRequestHandler, request, timeoutJob)
        }.also { it.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, serviceRequestHandler, request)) }
    }

    /**
     * Skipped when reportState is already Success. The request job is stored in portfolioJob, so
     * the next call here cancels it through that field.
     */
    fun fetchSupplementalData(iwNotation: String) {
        if (reportState.value is NetworkDataState.Success) return
        portfolioJob?.cancel()
        val request = HotspotSupplementalDataRequest(iwNotation)
        val exceptionHandler = SupplementalDataExceptionHandler(CoroutineExceptionHandler.Key, viewModelScope, this)
        val timeoutJob = viewModelScope.launch(exceptionHandler) { supplementalDataTimeout() }
        portfolioJob = viewModelScope.launch(exceptionHandler) {
            fetchSupplementalDataRequest(serviceRequestHandler, request, timeoutJob, this@HotspotViewModel)
        }.also { it.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, serviceRequestHandler, request)) }
    }

    /**
     * Skipped when profileState is already Success. The market stream is stored in accountJob, and
     * MarketTimeout runs in a job of its own launched first.
     */
    fun fetchMarket(iwNotation: String) {
        if (profileState.value is NetworkDataState.Success) return
        accountJob?.cancel()
        val request = MarketRequest(iwNotation)
        val exceptionHandler = MarketExceptionHandler(CoroutineExceptionHandler.Key, viewModelScope, this)
        val timeoutJob = viewModelScope.launch(exceptionHandler) { MarketTimeout(this@HotspotViewModel).execute() }
        accountJob = viewModelScope.launch(exceptionHandler) {
            MarketStreamLoader(serviceRequestHandler, request, timeoutJob, this@HotspotViewModel).execute()
        }.also { it.invokeOnCompletion(StreamingNetworkRequestOnCancel(timeoutJob, serviceRequestHandler, request)) }
    }

    override fun onCleared() {
        collectionJob?.cancel()

        descriptionJob?.cancel()
        insightsJob?.cancel()
        ifimawarJob?.cancel()
        portfolioJob?.cancel()
        graphJob?.cancel()
        newsJob?.cancel()
        accountJob?.cancel()
        documentsJob?.cancel()
    }

    /**
     * Has no Success guard. The provider request is issued before the old collector is cancelled,
     * and a fresh collector is launched on every call.
     */
    fun fetchIfimawar(iwNotation: String) {
        ifimawarProvider.request(iwNotation)
        ifimawarJob?.cancel()
        ifimawarJob = viewModelScope.launch {
            collectIfimawar()
        }
    }

    /**
     * Returns early while chartState is Success unless isManualRefresh is true. For example, with
     * a loaded chart, fetchGraph(ONE_WEEK, n) does nothing, while fetchGraph(ONE_WEEK, n, true)
     * fetches again.
     */
    fun fetchGraph(period: GraphPeriod, iwNotation: String, isManualRefresh: Boolean = false) {
        if (chartState is NetworkDataState.Success && !isManualRefresh) return
        // The calendar is shifted back by the period; only the non-intra-day request reads it, as
        // startDate.
        val selectedTime = Calendar.getInstance()
        period.calendarMutation(selectedTime)

        // Cancelling the old graph job runs its completion hook, which for a stream cancels its
        // loader and ends its subscription.
        graphJob?.cancel()
        when (period) {
            GraphPeriod.INTRA_DAY -> {
                // The handler does not write the state itself. It launches in viewModelScope,
                // whose dispatcher is the main thread, and writes Error there.
                val errorHandler = CoroutineExceptionHandler { _, exception ->
                    Timber.d(exception, "NetworkRequest failed")
                    viewModelScope.launch {
                        if (selectedPeriod == period) chartState = NetworkDataState.Error(null)
                    }
                }
                val request = HotspotStreamingChartRequest(iwNotation)

                // Loading is set in its own job so that the first stream emission can cancel it
                // before it overwrites real data.
                val loaderJob = viewModelScope.launch(errorHandler) {
                    if (selectedPeriod == period) chartState = NetworkDataState.Loading
                }
                val streamingJob = viewModelScope.launch(errorHandler) {
                    // Each emission maps StreamingResponse.Success to Success(data); any other
                    // response becomes Error, carrying the error only when the response is a
                    // StreamingResponse.Error.
                    serviceRequestHandler.streamingDispatcher.subscribeWithModel(serviceRequestHandler, request, StreamableHotspotChartResponseUpdateHandler(serviceRequestHandler.json)).collect { data ->
                        loaderJob.cancel()
                        if (selectedPeriod == period) chartState = (data as? StreamingResponse.Success)?.let { NetworkDataState.Success(it.data) } ?: NetworkDataState.Error((data as? StreamingResponse.Error)?.error)
                    }
                }
                // Stop the loader and the subscription once the stream ends
                streamingJob.invokeOnCompletion {
                    loaderJob.cancel()
                    // Intra-day has no timeout job, so null is passed; the hook is called with the
                    // stream's completion cause.
                    StreamingNetworkRequestOnCancel(null, serviceRequestHandler, request)(it)
                }
                // The stored job is the stream, not the loader, so a later cancel stops the
                // subscription, and its completion hook then cancels the loader.
                graphJob = streamingJob
            }

            else -> {
                val defaultScope = viewModelScope
                // The resolution string joins value and unit with nothing between them: a value of
                // 1 and a unit that renders as d give "1d".
                val request = HotspotChartRequest(
                    startDate = selectedTime.timeInMillis,
                    iwNotation = iwNotation,
                    resolution = period.resolution().run {
                        "$value$unit"
                    }
                )
                val errorHandler = CoroutineExceptionHandler { _, exception ->
                    Timber.d(exception, "NetworkRequest failed")
                    defaultScope.launch {
                        if (selectedPeriod == period) chartState = NetworkDataState.Error(null)
                    }
                }
                graphJob = defaultScope.launch(errorHandler) {
                    if (selectedPeriod == period) chartState = NetworkDataState.Loading
                    // A missing body becomes "", which decodeFromString rejects with an exception;
                    // errorHandler then sets chartState to Error.
                    val response = serviceRequestHandler.json.decodeFromString(HotspotChartResponse.serializer(), serviceRequestHandler.normalDispatcher.request(request).body?.string().orEmpty())
                    // Reached only when decoding succeeds, and again only if the user has not
                    // switched to another period in the meantime.
                    if (selectedPeriod == period) chartState = NetworkDataState.Success(response)
                }
            }
        }
    }

    /** Streams the summary of the security for each current account until the job is cancelled. */
    fun fetchSummary(iwNotation: String): Job = viewModelScope.launch {
        // The returned job is not stored here, so it is up to the caller to keep it and cancel it.
        collectSummaryState(this@HotspotViewModel, iwNotation)
    }

    /**
     * Skipped once the description is Success. FetchDescriptionAction is invoked with the launched
     * coroutine as its scope, so cancelling descriptionJob stops it.
     */
    fun fetchDescription(iwNotation: String) {
        if (descriptionState.value is NetworkDataState.Success) return

        descriptionJob?.cancel()
        descriptionJob = viewModelScope.launch {
            FetchDescriptionAction(this@HotspotViewModel, iwNotation)(this)
        }
    }

    /**
     * Keyed by ISIN, not notation. It collects the current-account flow in the launched scope,
     * handing the flow to a NewsFetchCollector for this ISIN.
     */
    fun fetchNews(isin: String) {
        if (newsState.value is NetworkDataState.Success) return

        newsJob?.cancel()
        newsJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this, NewsFetchCollector(this@HotspotViewModel, isin))
        }
    }

    /**
     * Skipped once documentsState is Success. DocumentsFetchCoroutine runs inside the launched
     * job, so cancelling documentsJob stops it.
     */
    fun fetchDocuments(iwNotation: String) {
        if(documentsState.value is NetworkDataState.Success) return

        documentsJob?.cancel()
        documentsJob = viewModelScope.launch {
            DocumentsFetchCoroutine(this@HotspotViewModel, iwNotation)(this)
        }
    }

    companion object {
        const val DEFAULT_MARKER = 0
    }
}
