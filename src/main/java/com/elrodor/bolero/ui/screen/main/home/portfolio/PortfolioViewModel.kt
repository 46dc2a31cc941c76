/*
 * Keeps the portfolio home screen's state in Compose state holders and folds several network and
 * storage sources into one PortfolioState. requestHistory reduces the history response to a
 * Boolean that says whether any rows exist, and writes Loading, that Boolean or an error into
 * historyState. init combines the home summary, historyState, the provider's positions and the
 * stored position personalisation, and sets NewUser, Default or Error on every combined value. The
 * NewUser state also starts the ideas request. portfolioState stays null until init has run and
 * its flow has produced a value.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.model.local.portfolio.PortfolioPositionPeriod
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.model.requests.normal.portfolio.PortfolioHistoryRequest
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.IdeaProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.data.state.zipTriple
import com.elrodor.bolero.data.storage.PersonalizationStorage
import com.elrodor.bolero.ui.ext.collectFlow
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.ShowPositionSortSheet
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsController
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

/**
 * Takes its providers and storage from the constructor; orderProvider is a plain parameter that is
 * used only while the instance is built.
 */
class PortfolioViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    private val personalizationStorage: PersonalizationStorage,
    private val ideaProvider: IdeaProvider,
    private val accountProvider: AccountProvider,
    val portfolioProvider: PortfolioProvider,
    orderProvider: OrderProvider,
) : ViewModel() {
    /**
     * Must be assigned before it is read, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var screenControls: ScreenControls

    val lazyFlow = lazy(PortfolioPeriodSource(this, 0))
    /**
     * Starts on TODAY each time the view model is created.
     */
    @JvmField
    val selectedPeriod: MutableState<PortfolioPositionPeriod> = mutableStateOf(PortfolioPositionPeriod.TODAY)

    val summaryState =
        mutableStateOf<NetworkDataState<Triple<PortfolioSummaryResponse, Boolean, PortfolioPositionsResponse>>>(NetworkDataState.Loading)
    val historyState = mutableStateOf<NetworkDataState<Boolean>>(NetworkDataState.Loading)
    /**
     * Built when the view model is built, on the same viewModelScope, so its work is cancelled
     * together with the view model.
     */
    @JvmField
    val insightsController =
        PortfolioInsightsController(viewModelScope, serviceRequestHandler, accountProvider, personalizationStorage, portfolioProvider)

    /**
     * Null means init has not produced a combined value yet; after that it is always one of the
     * three PortfolioState cases.
     */
    val portfolioState: MutableState<PortfolioState?> = mutableStateOf(null)

    /** The investment ideas shown to new users. */
    val recommendationState: StateFlow<NetworkDataState<List<IdeasResponse.Idea>>> get() = ideaProvider.state
    var scope: Job? = null

    /**
     * Each call launches one more collector that lives as long as viewModelScope, so calling it
     * twice runs every account emission twice.
     */
    fun fetchHistory() {
        viewModelScope.launch {
            // Every emitted account starts a new request (PortfolioAccountFetcher).
            accountProvider.currentAccount.collectFlow(this, PortfolioAccountFetcher(this, this@PortfolioViewModel))
        }
    }

    /** Requests the history (one row is enough to tell whether there is any) in requestScope. */
    fun requestHistory(requestScope: CoroutineScope, request: PortfolioHistoryRequest) {
                // Handles failures that escape the try below, and also the MissingFieldException
                // and generic cases that call it directly. It stores an Error with no
                // BoleroServiceError attached.
                val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                    Timber.d(exception, "NetworkRequest failed")
                    requestScope.launch {
                        historyState.value =
                            NetworkDataState.Error<PortfolioHistoryResponse>(null).transform { !it.rows.isEmpty() }
                    }
                }
                requestScope.launch(exceptionHandler) {
                    // Set first, so the combined flow in init waits for the new answer instead of
                    // keeping the previous account's result.
                    historyState.value =
                        NetworkDataState.Loading
                    try {
                        val response = serviceRequestHandler.normalDispatcher.request(request)
                        // If the body is null, the !! throws here and the outer generic catch
                        // sends it to exceptionHandler.
                        val body = response.body!!.string()
                        if (response.isSuccessful) {
                            if (body.isEmpty()) {
                                // An empty successful body is decoded as an empty JSON object, so
                                // the response takes the serializer's default values. If a
                                // required field has no default, a MissingFieldException goes to
                                // the outer catch.
                                val data = serviceRequestHandler.json.decodeFromString(PortfolioHistoryResponse.serializer(), "{}")
                                historyState.value = NetworkDataState.Success(data).transform { !it.rows.isEmpty() }
                            } else {
                                try {
                                    val data = serviceRequestHandler.json.decodeFromString(PortfolioHistoryResponse.serializer(), body)
                                    historyState.value = NetworkDataState.Success(data).transform { !it.rows.isEmpty() }
                                } catch (e: CancellationException) {
                                    // Rethrown so the outer catch ends the request silently;
                                    // otherwise the Exception catch below would turn a
                                    // cancellation into an error.
                                    throw e
                                } catch (e: Exception) {
                                    Dynatrace.reportError("Deserialization failure success", e)
                                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to PortfolioHistoryResponse")
                                    val error = BoleroServiceError(status = response.code)
                                    // Session-expired or maintenance errors go to the shared
                                    // errorHandler, and historyState is left at Loading. Any other
                                    // error is stored in historyState.
                                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                        serviceRequestHandler.errorHandler?.invoke(error)
                                    } else {
                                        historyState.value =
                                            NetworkDataState.Error<PortfolioHistoryResponse>(error).transform { !it.rows.isEmpty() }
                                    }
                                }
                            }
                        } else {
                            try {
                                val error = serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), body)
                                // An error body without its own status takes the HTTP code. For
                                // example, a 503 reply whose JSON has no status becomes status
                                // 503.
                                if (error.status == null) error.status = response.code
                                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    serviceRequestHandler.errorHandler?.invoke(error)
                                } else {
                                    historyState.value =
                                        NetworkDataState.Error<PortfolioHistoryResponse>(error).transform { !it.rows.isEmpty() }
                                }
                            } catch (e: Exception) {
                                Dynatrace.reportError("Deserialization failure error", e)
                                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                                // The body could not be read as an error either, so only the HTTP
                                // code describes the failure.
                                val error = BoleroServiceError(status = response.code)
                                if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                                    serviceRequestHandler.errorHandler?.invoke(error)
                                } else {
                                    historyState.value =
                                        NetworkDataState.Error<PortfolioHistoryResponse>(error).transform { !it.rows.isEmpty() }
                                }
                            }
                        }
                    } catch (e: CancellationException) {
                        // A cancelled request ends silently
                    } catch (e: MissingFieldException) {
                        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                        // Called directly because the exception is caught here and would never
                        // reach the launch handler; the result is Error(null) in historyState.
                        exceptionHandler.handleException(requestScope.coroutineContext, e)
                    } catch (e: Exception) {
                        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                        exceptionHandler.handleException(requestScope.coroutineContext, e)
                    }
                }
    }

    fun init(homeViewModel: HomeViewModel) {
        viewModelScope.launch {
            // Written in the combine lambda before zipTriple, then read in the collector. It is
            // always set before processWithDefaults runs, because each collected value comes from
            // that lambda.
            lateinit var personalization: PositionPersonalisation
            // Emits again whenever any of the four sources changes. snapshotFlow turns the two
            // Compose reads into flows.
            combine(
                snapshotFlow { homeViewModel.summaryState },
                snapshotFlow { historyState.value },
                portfolioProvider.readOnlyNetworkState,
                personalizationStorage.positionPersonalisationFlow
            ) { summary, history, positions, _personalization ->
                personalization = _personalization
                // Joins the three states into one, so the portfolio counts as ready only when the
                // summary, the history and the positions all are.
                zipTriple(summary, history, positions)
            }.stateIn(viewModelScope).collectLatest { state ->
                processWithDefaults(state, onError = {
                    portfolioState.value = PortfolioState.Error(error = it)
                }) { (summary, hasHistory, positions) ->
                    portfolioState.value = run {
                        // Counts as a new user when the total value is not above zero (zero,
                        // negative or NaN) and there are no position rows. For example, a total of
                        // 0.0 with one row still gives Default with hasPositions true.
                        if (!(summary.totalValue.value > 0.0) && positions.rows.value.isEmpty()) PortfolioState.NewUser
                        else {
                            val hasPositions = !positions.rows.value.isEmpty()
                            // If there is no current account or it has no default currency, an
                            // empty string is passed.
                            PortfolioState.Default(
                                accountProvider.currentAccount.value?.defaultCurrency?.value ?: "",
                                hasPositions = hasPositions,
                                hasHistory = hasHistory,
                                personalization = personalization
                            )
                        }
                    }

                    // Runs on every emission that yields NewUser. requestIdeas refreshes each time
                    // but keeps at most one collector running.
                    if (portfolioState.value == PortfolioState.NewUser) {
                        requestIdeas()
                    }
                }
            }
        }
    }

    /** Opens the sheet to choose how the positions are sorted. */
    fun onFilterClick(controls: ScreenControls) {
        // The sheet content gets its own sheet, the controls and this view model, which it can use
        // for the sort callbacks below.
        controls.dialogController.showSheet { ShowPositionSortSheet(it, controls, this@PortfolioViewModel) }
    }

    /** Puts the positions back in the default order: by value, largest first. */
    fun resetSortAndFilters() {
        portfolioProvider.applySortOptions(SortType.VALUE, SortOrder.DESCENDING)
    }

    /** Shows the default order in the sheet's choices and closes the sheet. */
    fun dismissSortDialog(
        controls: ScreenControls,
        sheet: BoleroComposeSheet,
        sortType: MutableState<SortType>,
        sortOrder: MutableState<SortOrder>,
    ) {
        // Only the sheet's own choices change here. The provider's order changes through
        // resetSortAndFilters or applySortOptions.
        sortType.value = SortType.VALUE
        sortOrder.value = SortOrder.DESCENDING
        sheet.dismiss()
    }

    private var ideasJob: Job? = null

    /**
     * Asks the provider to refresh on every call, but starts a collector only when none is active.
     */
    private fun requestIdeas() {
        ideaProvider.refresh(false)
        if (ideasJob?.isActive == true) return
        ideasJob = viewModelScope.launch {
            // Collecting a StateFlow never completes, so this job stays active until
            // viewModelScope is cancelled, and later calls skip the launch.
            ideaProvider.state.collect { }
        }
    }

    /**
     * The three screen states that init can set. Error may carry a null error, and Default holds
     * everything the positions screen needs to show its content.
     */
    sealed class PortfolioState {
        data object NewUser : PortfolioState()
        data class Error(val error: BoleroServiceError?) : PortfolioState()
        data class Default(
            val defaultCurrency: String,
            val hasPositions: Boolean,
            val hasHistory: Boolean,
            val personalization: PositionPersonalisation,
        ) : PortfolioState()
    }
}
