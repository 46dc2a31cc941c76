/*
 * Loads and holds the insight data of one security for a hotspot screen as Compose state. Each
 * insight (analysts, technical analysis, dividends and earnings, two valuation ratios, yield,
 * asset allocation) has its own MutableState of NetworkDataState, a Job field and a fetch method.
 * init or load must run first, because every fetch builds its request from the lateinit summary's
 * iwNotation. A fetch skips work once its state is Success or its job is still active, then writes
 * Loading and the response through the matching setter; on an uncaught failure it writes an Error
 * and clears the job, so a later call retries.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import kotlinx.coroutines.CoroutineScope
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotAnalystsRequest
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotAssetAllocationRequest
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotDividendEarningsRequest
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotTechnicalAnalysisRequest
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotValuationRequest
import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotYieldRequest
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotChartResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotDividendEarningsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotValuationResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotYieldResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * Every request and state write runs as a coroutine in scope, so cancelling that scope stops
 * pending requests and their later state writes.
 */
class HotspotInsightsController(
    val scope: CoroutineScope,
    val serviceRequestHandler: ServiceRequestHandler,
    val personalizationStorage: PersonalizationStorage,
) {
    /**
     * Reading this before init has run throws UninitializedPropertyAccessException, so no fetch
     * method may be called first.
     */
    lateinit var summary: HotspotSummaryResponse

    /**
     * Stays Loading until the coroutine launched by init runs, even though summary itself is
     * assigned at once.
     */
    private val insightsMutableState = mutableStateOf<NetworkDataState<HotspotSummaryResponse>>(NetworkDataState.Loading)
    val insightsState: NetworkDataState<HotspotSummaryResponse> get() = insightsMutableState.value

    /**
     * Public MutableState, so callers can write it directly as well as through
     * setAnalystRecommendationsState; the getter two lines down reads its value, which Compose
     * records as a snapshot read.
     */
    val analystRecommendationsState =
        mutableStateOf<NetworkDataState<HotspotAnalystsResponse>>(NetworkDataState.Loading)
    /**
     * Holds the running request so fetchAnalystRecommendations can tell an active request from a
     * finished one; it is reset to null through the error callback.
     */
    private var analystRecommendationsJob: Job? = null
    val analystRecommendations: NetworkDataState<HotspotAnalystsResponse> get() = analystRecommendationsState.value

    val technicalAnalysisState =
        mutableStateOf<NetworkDataState<HotspotTechnicalAnalysisResponse>>(NetworkDataState.Loading)
    private var technicalAnalysisJob: Job? = null
    val technicalAnalysis: NetworkDataState<HotspotTechnicalAnalysisResponse> get() = technicalAnalysisState.value

    val dividendEarningsState =
        mutableStateOf<NetworkDataState<HotspotDividendEarningsResponse>>(NetworkDataState.Loading)
    private var dividendEarningsJob: Job? = null
    val dividendEarnings: NetworkDataState<HotspotDividendEarningsResponse> get() = dividendEarningsState.value

    val valuationPriceEarningsState =
        mutableStateOf<NetworkDataState<HotspotValuationResponse>>(NetworkDataState.Loading)
    private var valuationPriceEarningsJob: Job? = null
    val valuationPriceEarnings: NetworkDataState<HotspotValuationResponse> get() = valuationPriceEarningsState.value

    val valuationBookValueState =
        mutableStateOf<NetworkDataState<HotspotValuationResponse>>(NetworkDataState.Loading)
    private var valuationBookValueJob: Job? = null
    val valuationBookValue: NetworkDataState<HotspotValuationResponse> get() = valuationBookValueState.value

    private val firstOptionalState =
        mutableStateOf<NetworkDataState<*>?>(null)
    var extraJob: Job? = null

    val yieldDetailState = mutableStateOf<NetworkDataState<HotspotChartResponse>>(NetworkDataState.Loading)
    /**
     * Holds the request coroutine from fetchYield, not the short coroutine that only writes
     * Loading.
     */
    var yieldJob: Job? = null

    val yieldState = mutableStateOf<NetworkDataState<HotspotYieldResponse>>(NetworkDataState.Loading)
    var spareJob: Job? = null
    val yieldRate: NetworkDataState<HotspotYieldResponse> get() = yieldState.value

    val marketDataState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    val marketData: NetworkDataState<*> get() = marketDataState.value

    /**
     * Starts as null rather than Loading, and null means never requested: fetchAssetAllocation
     * returns early on Loading, so a Loading start value would block the first fetch.
     */
    val assetAllocationState = mutableStateOf<NetworkDataState<HotspotAssetAllocationResponse>?>(null)
    private var assetAllocationJob: Job? = null
    val assetAllocation: NetworkDataState<HotspotAssetAllocationResponse>? get() = assetAllocationState.value

    private val secondOptionalState = mutableStateOf<NetworkDataState<*>?>(null)

    private val thirdOptionalState = mutableStateOf<NetworkDataState<*>?>(null)

    private val fourthOptionalState = mutableStateOf<NetworkDataState<*>?>(null)

    private val fifthOptionalState = mutableStateOf<NetworkDataState<*>?>(null)

    /** When each insight was last loaded (epoch millis), shown as the pages' "last updated". */
    val analystsLastUpdated = mutableStateOf<Long?>(null)
    val dividendEarningsLastUpdated = mutableStateOf<Long?>(null)
    val technicalAnalysisLastUpdated = mutableStateOf<Long?>(null)
    val valuationPriceEarningsTimestamp = mutableStateOf<Long?>(null)
    val valuationBookValueTimestamp = mutableStateOf<Long?>(null)
    /**
     * Returns the same MutableState object as valuationPriceEarningsTimestamp, so a write through
     * either name is seen through both; lastUpdated and lastUpdatedTimestamp below alias the book
     * value and dividend timestamps the same way.
     */
    val valuationLastUpdated: MutableState<Long?> get() = valuationPriceEarningsTimestamp
    val lastUpdated: MutableState<Long?> get() = valuationBookValueTimestamp
    val lastUpdatedTimestamp: MutableState<Long?> get() = dividendEarningsLastUpdated

    /** The insight tiles chosen for this security type, as loadHotspotInsights streams them. */
    internal val _yieldListState = mutableStateOf<NetworkDataState<List<HotspotInsight>>>(NetworkDataState.Loading)
    /**
     * Exposes the module-internal mutable state as a read-only State, so code outside the module
     * cannot replace the list.
     */
    val state: State<NetworkDataState<List<HotspotInsight>>> get() = _yieldListState

    /** Binds the controller to the summary, then follows the stored insight choice for its type. */
    suspend fun load(controls: ScreenControls, summary: HotspotSummaryResponse) {
        init(controls, summary)
        loadHotspotInsights(summary)
    }

    fun init(controls: ScreenControls, summary: HotspotSummaryResponse) {
        this.summary = summary
        // The state write goes through scope's dispatcher, while the assignment above is
        // immediate; fetches called right after init can therefore build requests before
        // insightsState turns to Success.
        scope.launch {
            insightsMutableState.value = NetworkDataState.Success(summary)
        }
    }

    fun fetchAssetAllocation() {
        // Unlike the other fetches, this also returns while a request is Loading, so repeated
        // calls during a request stop here; after an Error or while still null, it goes on to
        // fetch.
        if (assetAllocation is NetworkDataState.Success || assetAllocation is NetworkDataState.Loading) {
            return
        }
        // isActive != true holds for no job yet (null), a finished job or a cancelled one; an
        // active job means a request is in flight, and a second call returns without sending
        // another.
        if (assetAllocationJob?.isActive != true) {
            // The job here is already inactive, so cancel has no effect on a running request and
            // only clears up a completed reference.
            assetAllocationJob?.cancel()
            val request = HotspotAssetAllocationRequest(summary.iwNotation)
            // A CoroutineExceptionHandler on a root launch receives uncaught exceptions from the
            // request, but not CancellationException, so cancelling the job writes no Error.
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    // The failed coroutine is already finished, so the Error is written from a
                    // fresh coroutine; its payload is null because the caught throwable is only
                    // logged.
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { assetAllocationJob = null })
                    setAssetAllocationState(state)
                }
            }
            assetAllocationJob = scope.launch(exceptionHandler) {
                // Loading is written inside the job, so it lands only once the coroutine starts on
                // the scope's dispatcher.
                setAssetAllocationState(NetworkDataState.Loading)
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                // Reached only if executeRequest returns without throwing; any exception skips
                // this line and goes to the handler above.
                setAssetAllocationState(NetworkDataState.Success(response))
            }
        }
    }

    fun fetchDividendEarnings() {
        // Only Success stops a new fetch; Loading and Error fall through to the job check, so a
        // call during a request is deduplicated by the active job instead.
        if (dividendEarnings is NetworkDataState.Success) {
            return
        }
        // For example, two calls in a row: the first launches dividendEarningsJob, the second
        // finds it active and does nothing.
        if (dividendEarningsJob?.isActive != true) {
            dividendEarningsJob?.cancel()
            val request = HotspotDividendEarningsRequest(summary.iwNotation)
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { dividendEarningsJob = null })
                    setDividendEarningsState(state)
                }
            }
            dividendEarningsJob = scope.launch(exceptionHandler) {
                setDividendEarningsState(NetworkDataState.Loading)
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                setDividendEarningsState(NetworkDataState.Success(response))
            }
        }
    }

    fun fetchValuationBookValue() {
        if (valuationBookValue is NetworkDataState.Success) {
            return
        }
        if (valuationBookValueJob?.isActive != true) {
            valuationBookValueJob?.cancel()
            // Same endpoint as fetchValuationPriceEarnings with a different ValuationType; each
            // keeps its own state and job, so both can run at once.
            val request =
                HotspotValuationRequest(summary.iwNotation, HotspotValuationRequest.ValuationType.PRICE_BOOK_VALUE)
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { valuationBookValueJob = null })
                    setValuationBookValueState(state)
                }
            }
            valuationBookValueJob = scope.launch(exceptionHandler) {
                setValuationBookValueState(NetworkDataState.Loading)
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                setValuationBookValueState(NetworkDataState.Success(response))
            }
        }
    }

    fun fetchValuationPriceEarnings() {
        if (valuationPriceEarnings is NetworkDataState.Success) {
            return
        }
        if (valuationPriceEarningsJob?.isActive != true) {
            valuationPriceEarningsJob?.cancel()
            val request =
                HotspotValuationRequest(summary.iwNotation, HotspotValuationRequest.ValuationType.PRICE_EARNINGS)
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { valuationPriceEarningsJob = null })
                    setValuationPriceEarningsState(state)
                }
            }
            valuationPriceEarningsJob = scope.launch(exceptionHandler) {
                setValuationPriceEarningsState(NetworkDataState.Loading)
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                setValuationPriceEarningsState(NetworkDataState.Success(response))
            }
        }
    }

    fun fetchYield() {
        // yieldRate reads yieldState, so the Success check covers the streaming yield value and
        // not yieldDetailState.
        if (yieldRate is NetworkDataState.Success) {
            return
        }
        if (yieldJob?.isActive != true) {
            yieldJob?.cancel()
            val request = HotspotYieldRequest(summary.iwNotation, false)
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { yieldJob = null })
                    setYieldState(state)
                }
            }
            // Loading is written from its own coroutine, apart from the request, so the request
            // job can cancel that write.
            val loadingJob = scope.launch(exceptionHandler) {
                setYieldState(NetworkDataState.Loading)
            }
            // Both coroutines share the exception handler, so a failure in either writes Error and
            // clears yieldJob.
            val job = scope.launch(exceptionHandler) {
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                // Cancels the Loading coroutine if it has not run yet, so a pending Loading write
                // cannot land after the Success below.
                loadingJob.cancel()
                setYieldState(NetworkDataState.Success(response))
            }
            // Ends the streaming subscription together with the request job
            job.invokeOnCompletion {
                // The completion handler runs on success, failure and cancellation alike, and may
                // run synchronously on the thread that completes the job, so unsubscribe runs even
                // when executeRequest throws.
                loadingJob.cancel()
                serviceRequestHandler.unsubscribe(request)
            }
            // Assigned only after the completion handler is attached; the isActive check in later
            // calls looks at this request job and not at loadingJob.
            yieldJob = job
        }
    }

    fun fetchTechnicalAnalysisRecommendations() {
        if (technicalAnalysis is NetworkDataState.Success) {
            return
        }
        if (technicalAnalysisJob?.isActive != true) {
            // A cancelled or finished previous job stays referenced until here; the new launch
            // below replaces it.
            technicalAnalysisJob?.cancel()
            val request = HotspotTechnicalAnalysisRequest(summary.iwNotation)
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { technicalAnalysisJob = null })
                    setTechnicalAnalysisState(state)
                }
            }
            technicalAnalysisJob = scope.launch(exceptionHandler) {
                setTechnicalAnalysisState(NetworkDataState.Loading)
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                setTechnicalAnalysisState(NetworkDataState.Success(response))
            }
        }
    }

    fun fetchAnalystRecommendations() {
        // A previous Error falls through here, so calling again after a failure sends a new
        // request.
        if (analystRecommendations is NetworkDataState.Success) {
            return
        }
        if (analystRecommendationsJob?.isActive != true) {
            analystRecommendationsJob?.cancel()
            val request = HotspotAnalystsRequest(summary.iwNotation)
            val exceptionHandler = CoroutineExceptionHandler { _, t ->
                Timber.d(t, "NetworkRequest failed")
                scope.launch {
                    val state = NetworkDataState.Error<Nothing>(null)
                    state.processWithDefaults(onError = { analystRecommendationsJob = null })
                    setAnalystRecommendationsState(state)
                }
            }
            analystRecommendationsJob = scope.launch(exceptionHandler) {
                setAnalystRecommendationsState(NetworkDataState.Loading)
                val response = serviceRequestHandler.executeRequest(
                    requestName = request::class.java.simpleName, request = request
                )
                setAnalystRecommendationsState(NetworkDataState.Success(response))
            }
        }
    }

    /**
     * Called from both the request coroutine and the error handler's coroutine; each call replaces
     * the whole state, so the last write wins.
     */
    fun setAssetAllocationState(
        state: NetworkDataState<HotspotAssetAllocationResponse>
    ) {
        assetAllocationState.value = state
    }

    fun setDividendEarningsState(
        state: NetworkDataState<HotspotDividendEarningsResponse>
    ) {
        dividendEarningsState.value = state
    }

    fun setValuationBookValueState(
        state: NetworkDataState<HotspotValuationResponse>
    ) {
        valuationBookValueState.value = state
    }

    fun setValuationPriceEarningsState(
        state: NetworkDataState<HotspotValuationResponse>
    ) {
        valuationPriceEarningsState.value = state
    }

    fun setYieldDetailState(state: NetworkDataState<HotspotChartResponse>) {
        yieldDetailState.value = state
    }

    fun setYieldState(
        state: NetworkDataState<HotspotYieldResponse>
    ) {
        // A Success written here makes every later fetchYield return early, until something writes
        // a state other than Success.
        yieldState.value = state
    }

    fun setTechnicalAnalysisState(
        state: NetworkDataState<HotspotTechnicalAnalysisResponse>
    ) {
        technicalAnalysisState.value = state
    }

    fun setAnalystRecommendationsState(
        state: NetworkDataState<HotspotAnalystsResponse>
    ) {
        // Writes the same MutableState that UI reads through analystRecommendations, so Compose
        // redraws readers of that value.
        analystRecommendationsState.value = state
    }

    companion object
}
