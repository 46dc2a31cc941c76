/*
 * Loads the ETF search filter from the service for the current search text and ETF builder
 * settings, and turns each outcome into a NetworkDataState that Compose can observe. reload
 * cancels any running load and launches a coroutine that sends the request, decodes a success or
 * error body, and passes the result to showState, which also drives the loading dialog through
 * screenControls. On success, showState copies the filter into the builder and fills its four
 * slider ranges and four text inputs: net expense ratio in the first and second, performance in
 * the third and fourth. The update methods write typed inputs straight into the builder, and both
 * reset methods simply reload.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.etf

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.search.etf.SearchEtfFilterRequest
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

class SearchFilterEtfController(
    private val serviceRequestHandler: ServiceRequestHandler,
    filterBuilder: SearchFilterBuilder,
) : ViewModel() {

    /**
     * Set by the screen; every use goes through a safe call, so with no controls attached the
     * loading dialog is simply not shown.
     */
    var screenControls: ScreenControls? = null

    /**
     * The coroutine of the latest reload; cancelling it also cancels the request coroutine
     * launched inside it, so an older response cannot overwrite a newer state.
     */
    private var job: Job? = null
    var filter: SearchEtfFilter? = null
    /**
     * Kept as a property so other code in the module reads the same builder this controller fills.
     */
    internal val filterBuilder = filterBuilder

    /**
     * Starts as Loading and is only reassigned on Success or Error; the loading step leaves the
     * previous value in place.
     */
    val dataState = mutableStateOf<NetworkDataState<SearchEtfFilter>>(NetworkDataState.Loading)

    fun reload() {
        // Cancel first so only one load is in flight; the cancelled request ends in the silent
        // CancellationException catch below.
        job?.cancel()
        job = viewModelScope.launch {
            val scope = this
            // The request captures the search text and builder when the load starts, so edits made
            // afterwards need another reload.
            val request = SearchEtfFilterRequest(
                etfName = filterBuilder.searchText.text,
                filter = filterBuilder.etfBuilder,
            )
            // Log the failure and show an error state
            val exceptionHandler = CoroutineExceptionHandler { _, exception ->
                Timber.d(exception, "NetworkRequest failed")
                // The handler lambda cannot suspend, so showing the error state needs its own
                // coroutine; Error(null) carries no service error.
                scope.launch {
                    showState(NetworkDataState.Error(null))
                }
            }
            scope.launch(exceptionHandler) {
                showState(NetworkDataState.Loading)
                try {
                    val response = serviceRequestHandler.normalDispatcher.request(request)
                    // The body is read once as text because both the success and the error branch
                    // decode from it; a null body throws here and lands in the generic catch at
                    // the end.
                    val body = response.body!!.string()

                    if (response.isSuccessful) {
                        // An empty success body is decoded as an empty JSON object, so the filter
                        // gets its declared defaults; if SearchEtfFilter has required fields, this
                        // throws MissingFieldException and reaches the error path below.
                        if (body.isEmpty()) {
                            showState(
                                NetworkDataState.Success(
                                    serviceRequestHandler.json.decodeFromString(SearchEtfFilter.serializer(), "{}"),
                                ),
                            )
                        } else {
                            try {
                                val successData =
                                    serviceRequestHandler.json.decodeFromString(SearchEtfFilter.serializer(), body)
                                showState(NetworkDataState.Success(successData))
                            } catch (exception: CancellationException) {
                                // Rethrown so a cancelled load is ignored by the outer catch
                                // instead of being reported as a deserialization failure.
                                throw exception
                            } catch (exception: Exception) {
                                val exceptionMessage =
                                    "\uD83D\uDCA3 Failed to deserialize success to SearchEtfFilter"

                                Dynatrace.reportError("Deserialization failure success", exception)

                                Timber.d(exception, exceptionMessage)
                                // Without a decodable body the only detail left is the HTTP status
                                // code.
                                val error =
                                    BoleroServiceError(
                                        status = response.code,
                                    )
                                // Session-expiry or maintenance errors go to the shared handler
                                // instead of this screen's state, but only when a handler is
                                // registered; otherwise they show here like any other error.
                                if (serviceRequestHandler.errorHandler != null &&
                                    error.isSessionExpiredOrMaintenance()
                                ) {
                                    serviceRequestHandler.errorHandler?.invoke(error)
                                } else {
                                    showState(NetworkDataState.Error(error))
                                }
                            }
                        }
                    } else {
                        try {
                            val serverError =
                                serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), body)
                            // The body's own status wins; the HTTP code is used only when the body
                            // has none, e.g. a 503 response whose JSON lacks a status gets status
                            // 503.
                            if (serverError.status == null) serverError.status = response.code
                            if (serviceRequestHandler.errorHandler != null &&
                                serverError.isSessionExpiredOrMaintenance()
                            ) {
                                serviceRequestHandler.errorHandler?.invoke(serverError)
                            } else {
                                showState(NetworkDataState.Error(serverError))
                            }
                        } catch (exception: Exception) {
                            // A non-success body that does not decode as BoleroServiceError falls
                            // back to the HTTP code alone, with the same handler-or-state choice
                            // as above.
                            val exceptionMessage =
                                "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError"

                            Dynatrace.reportError("Deserialization failure error", exception)

                            Timber.d(exception, exceptionMessage)
                            val error =
                                BoleroServiceError(
                                    status = response.code,
                                )
                            if (serviceRequestHandler.errorHandler != null &&
                                error.isSessionExpiredOrMaintenance()
                            ) {
                                serviceRequestHandler.errorHandler?.invoke(error)
                            } else {
                                showState(NetworkDataState.Error(error))
                            }
                        }
                    }
                } catch (exception: MissingFieldException) {
                    Timber.d(
                        exception,
                        "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.",
                    )
                    // Called directly because the exception is already caught here; the handler
                    // logs it again and shows Error(null).
                    exceptionHandler.handleException(scope.coroutineContext, exception)
                } catch (exception: CancellationException) {
                    // Ignore
                } catch (exception: Exception) {
                    Timber.d(
                        exception,
                        "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.",
                    )
                    // Any other failure, including a missing body, gets the same logging and
                    // Error(null) state.
                    exceptionHandler.handleException(scope.coroutineContext, exception)
                }
            }
        }
    }

    /**
     * Maps a state onto the dialog and dataState. Loading opens the dialog only when the current
     * value is not already Loading, so the very first load, where dataState starts as Loading,
     * shows no dialog, while a reload after a Success or Error does. Error and Success both
     * dismiss the dialog and publish the new state.
     */
    private suspend fun showState(state: NetworkDataState<SearchEtfFilter>) {
        state.process(
            onLoading = {
                if (dataState.value !is NetworkDataState.Loading) {
                    screenControls?.loadingController?.showDialog()
                }
            },
            onError = {
                screenControls?.loadingController?.dismissDialog()
                dataState.value = state
            },
            onSuccess = { filter ->
                screenControls?.loadingController?.dismissDialog()
                // Fill in all the filter settings with the initial data from the filter endpoint
                filterBuilder.etfBuilder.filter = filter
                dataState.value = state
                // Assume that the first inputs for all properties is the selectedFrom
                filterBuilder.etfBuilder.apply {
                    // The net expense ratio fills the first pair: firstRange spans the full min to
                    // max bounds, falling back to 0f..0f when the ratio or its bounds are missing,
                    // and secondRange holds the selection merged from them.
                    val netExpenseRatio = filter.netExpenseRatio
                    val mergedRanges = SearchFilterHelper.mergeRanges(
                        netExpenseRatio?.minMaxRange,
                        netExpenseRatio?.selectedRange,
                    )

                    firstRange.value = FloatRange(
                        from = netExpenseRatio?.minMaxRange?.from ?: 0f,
                        to = netExpenseRatio?.minMaxRange?.to ?: 0f,
                    )
                    // The text inputs below show the merged selection formatted with
                    // DecimalConfig.Count, with the cursor placed after the last character so
                    // further typing appends.
                    secondRange.value = FloatRange(
                        from = mergedRanges.selectedFrom,
                        to = mergedRanges.selectedTo,
                    )
                    // Fill first input
                    AmountFormatter.formatAmount(
                        number = mergedRanges.selectedFrom,
                        config = DecimalConfig.Count,
                    ).let { value ->
                        setFirstInput(
                            value = TextFieldValue(
                                text = value,
                                selection = TextRange(index = value.length),
                            ),
                        )
                    }
                    // Fill second input
                    AmountFormatter.formatAmount(
                        number = mergedRanges.selectedTo,
                        config = DecimalConfig.Count,
                    ).let { value ->
                        setSecondInput(
                            value = TextFieldValue(
                                text = value,
                                selection = TextRange(index = value.length),
                            ),
                        )
                    }
                    // The performance range fills the third and fourth ranges and inputs in the
                    // same way.
                    val performanceRange = filter.performanceRange
                    val secondMergedRanges = SearchFilterHelper.mergeRanges(
                        performanceRange?.minMaxRange,
                        performanceRange?.selectedRange,
                    )
                    // Fill third range
                    thirdRange.value = FloatRange(
                        from = performanceRange?.minMaxRange?.from ?: 0f,
                        to = performanceRange?.minMaxRange?.to ?: 0f,
                    )
                    // Fill fourth range
                    fourthRange.value = FloatRange(
                        from = secondMergedRanges.selectedFrom,
                        to = secondMergedRanges.selectedTo,
                    )
                    // Fill third input
                    AmountFormatter.formatAmount(
                        number = secondMergedRanges.selectedFrom,
                        config = DecimalConfig.Count,
                    ).let { value ->
                        setThirdInput(
                            value = TextFieldValue(
                                text = value,
                                selection = TextRange(index = value.length),
                            ),
                        )
                    }
                    // Fill fourth input
                    AmountFormatter.formatAmount(
                        number = secondMergedRanges.selectedTo,
                        config = DecimalConfig.Count,
                    ).let { value ->
                        setFourthInput(
                            value = TextFieldValue(
                                text = value,
                                selection = TextRange(index = value.length),
                            ),
                        )
                    }
                }
            },
        )
    }

    /** The performance minimum as typed or as clamped by the range check. */
    fun updatePerformanceFrom(value: TextFieldValue) {
        filterBuilder.etfBuilder.thirdInput = value
    }

    /** The performance maximum as typed or as clamped by the range check. */
    fun updatePerformanceTo(value: TextFieldValue) {
        filterBuilder.etfBuilder.fourthInput = value
    }

    /**
     * These only store the value in the builder; the net expense ratio maps to the first and
     * second inputs, and no request is made.
     */
    fun updateNetExpenseRatioFrom(value: TextFieldValue) {
        filterBuilder.etfBuilder.firstInput = value
    }

    fun updateNetExpenseRatioTo(value: TextFieldValue) {
        filterBuilder.etfBuilder.secondInput = value
    }

    /**
     * Once a range is stored in the filter, the ranges and inputs are rebuilt from the reloaded
     * filter data.
     */
    fun resetPerformanceRange() {
        // reload refills all four ranges and inputs from the response, so the net expense ratio
        // values are rebuilt too.
        reload()
    }

    /**
     * Same as resetPerformanceRange: a full reload that rebuilds both ranges and their inputs.
     */
    fun resetNetExpenseRatioRange() {
        reload()
    }
}

// A slider range from its two bounds.
private fun FloatRange(from: Float, to: Float): ClosedFloatingPointRange<Float> = from..to

private fun SearchFilterEtfBuilder.setFirstInput(value: TextFieldValue) { firstInput = value }
/**
 * Like setFirstInput above, each of these setters assigns one of the builder's text inputs from
 * inside the apply block in showState.
 */
private fun SearchFilterEtfBuilder.setSecondInput(value: TextFieldValue) { secondInput = value }
private fun SearchFilterEtfBuilder.setThirdInput(value: TextFieldValue) { thirdInput = value }
private fun SearchFilterEtfBuilder.setFourthInput(value: TextFieldValue) { fourthInput = value }
