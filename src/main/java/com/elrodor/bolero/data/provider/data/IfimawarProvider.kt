/*
 * Loads the ifimawar coverage values for a notation and then a contract that depends on them, and
 * publishes the contract's page parts, with placeholders filled in, as one StateFlow of
 * NetworkDataState. request starts the coverage call in requestJob. Its success callback calls
 * fetchIfimawarDocument, which starts the contract call in fetchJob and sets state from the
 * transformed contract result. mutableState, both jobs and currentNotation are shared. request and
 * the success callback lock the same instance, so a newer request cannot interleave with an older
 * request starting its contract fetch.
 */
package com.elrodor.bolero.data.provider.data

import androidx.compose.ui.text.intl.Locale
import com.dynatrace.android.agent.Dynatrace
import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.requests.normal.contracts.ContractRequest
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotIfimawarConverageRequest
import com.elrodor.bolero.data.model.responses.contracts.ContractResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotIfimawarCoverageResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import timber.log.Timber

/**
 * A class which pulls contracts and fills in their page parts.
 * It pulls the ifimawar coverage for the given notation and replaces every `%key` placeholder in the contract's page parts with the matching coverage value.
 */
class IfimawarProvider(
    dispatcher: CoroutineDispatcher,
    private val serviceRequestHandler: ServiceRequestHandler,
) {
    private val scope = CoroutineScope(dispatcher)
    /**
     * Starts as Loading. Only this class writes it, and only the contract branch ever holds a
     * page-part list.
     */
    private val mutableState: MutableStateFlow<NetworkDataState<List<PagePartResponse>>> =
        MutableStateFlow(NetworkDataState.Loading)
    val state = mutableState.asStateFlow()

    private var requestJob: Job? = null
    private var fetchJob: Job? = null
    /**
     * Remembers the notation of the latest request, so a repeat call for it can be skipped once
     * loaded.
     */
    private var currentNotation: String? = null

    /**
     * Shares its monitor with the synchronized block in onSuccess. Cancelling and swapping the
     * jobs therefore cannot run while an older coverage result is starting its contract fetch.
     */
    @Synchronized
    fun request(iwNotation: String) {
        // Only a finished success is reused. A repeat call for the same notation while it is still
        // Loading or in Error cancels that attempt and starts over.
        if (iwNotation == currentNotation && state.value is NetworkDataState.Success) return
        // Both jobs are cancelled so that neither an older coverage call nor a contract fetch
        // started by it can write state after this point.
        requestJob?.cancel()
        fetchJob?.cancel()
        mutableState.value = NetworkDataState.Loading
        currentNotation = iwNotation
        requestJob =
            scope.launch {
                // Kept so the exception handler can launch its error reporting as a child of
                // requestJob, which a later request cancels along with everything else.
                val requestScope = this
                val request = HotspotIfimawarConverageRequest(iwNotation)
                val onLoading: suspend () -> Unit = {
                    mutableState.value = NetworkDataState.Loading
                }
                val onError: suspend (BoleroServiceError?) -> Unit = {
                    mutableState.value = NetworkDataState.Error(it)
                }
                // currentCoroutineContext is read before the lock because a suspending call is not
                // allowed inside a synchronized block. ensureActive then throws
                // CancellationException if request has replaced this job meanwhile.
                val onSuccess: suspend (HotspotIfimawarCoverageResponse) -> Unit = {
                    val context = currentCoroutineContext()
                    synchronized(this@IfimawarProvider) {
                        // A request that has been replaced does not start a contract fetch.
                        context.ensureActive()
                        fetchIfimawarDocument(it.tRacersCoverage)
                    }
                }
                // It is called directly through handleException from the catch blocks below. Each
                // failure then ends in the state that SharedSteps.errorState produces.
                val exceptionHandler =
                    CoroutineExceptionHandler { _, throwable ->
                        Timber.d(throwable, "NetworkRequest failed")
                        requestScope.launch {
                            // The value from SharedSteps.errorState is passed through the same callbacks as a
                            // normal result, so the failure path and the regular path change the
                            // state in the same way.
                            SharedSteps.errorState(Unit, null).process(
                                onLoading = onLoading,
                                onError = onError,
                                onSuccess = onSuccess,
                            )
                        }
                    }
                launch(exceptionHandler) {
                    // Loading goes through the same process callbacks before the call, so
                    // onLoading resets state even if it was changed since request set it.
                    NetworkDataState.Loading.process(
                        onLoading = onLoading,
                        onError = onError,
                        onSuccess = onSuccess,
                    )
                    try {
                        val response = serviceRequestHandler.normalDispatcher.request(request)
                        val jsonService = serviceRequestHandler.json
                        // The body is read once into a string. A null body throws here and reaches
                        // the catch-all at the bottom, which reports it through exceptionHandler.
                        val body = response.body!!.string()
                        // An empty successful body is decoded as "{}", so defaults fill the
                        // response. If the type has required fields, the decode throws
                        // MissingFieldException, which is not caught locally and lands in the
                        // outer MissingFieldException catch.
                        if (response.isSuccessful && body.isEmpty()) {
                            val deserialized = jsonService.decodeFromString(HotspotIfimawarCoverageResponse.serializer(), "{}")
                            NetworkDataState.Success(deserialized).process(
                                onSuccess = onSuccess,
                                onLoading = onLoading,
                                onError = onError,
                            )
                        } else if (response.isSuccessful) {
                            // Exceptions from the decode and from the success callback both land
                            // in the catch below, so a failed decode or a failing callback is
                            // reported as a deserialization failure.
                            try {
                                val deserialized = jsonService.decodeFromString(HotspotIfimawarCoverageResponse.serializer(), body)
                                NetworkDataState.Success(deserialized).process(
                                    onSuccess = onSuccess,
                                    onLoading = onLoading,
                                    onError = onError,
                                )
                            } catch (ex: CancellationException) {
                                // Rethrown so that a job cancelled in onSuccess by ensureActive is
                                // not reported as a bad body. The outer CancellationException
                                // catch swallows it.
                                throw ex
                            } catch (ex: Exception) {
                                Dynatrace.reportError("Deserialization failure success", ex)
                                Timber.d(ex, "💣 Failed to deserialize success to HotspotIfimawarCoverageResponse")
                                // Nothing from the body is used, so the error carries only the
                                // HTTP status code.
                                val deserialized = BoleroServiceError(status = response.code)
                                val handleSessionExpired = serviceRequestHandler.errorHandler
                                // With an error handler set and a session-expired or maintenance
                                // error, only that handler runs. state is not changed and stays
                                // Loading.
                                if (handleSessionExpired != null && deserialized.isSessionExpiredOrMaintenance()) {
                                    handleSessionExpired(deserialized)
                                } else {
                                    NetworkDataState.Error<HotspotIfimawarCoverageResponse>(deserialized).process(
                                        onSuccess = onSuccess,
                                        onLoading = onLoading,
                                        onError = onError,
                                    )
                                }
                            }
                        } else {
                            // Unsuccessful responses are expected to carry an error body in
                            // BoleroServiceError form.
                            try {
                                val deserialized = jsonService.decodeFromString(BoleroServiceError.serializer(), body)
                                // The body's own status wins. The HTTP code is used only when the
                                // body has none, e.g. a body {"message":"x"} on a 503 gets status
                                // 503.
                                if (deserialized.status == null) {
                                    deserialized.status = response.code
                                }
                                val handleSessionExpired = serviceRequestHandler.errorHandler
                                if (handleSessionExpired != null && deserialized.isSessionExpiredOrMaintenance()) {
                                    handleSessionExpired(deserialized)
                                } else {
                                    NetworkDataState.Error<HotspotIfimawarCoverageResponse>(deserialized).process(
                                        onSuccess = onSuccess,
                                        onLoading = onLoading,
                                        onError = onError,
                                    )
                                }
                            } catch (ex: Exception) {
                                // Reached when the error body is not valid BoleroServiceError
                                // JSON, e.g. an HTML page or an empty body. The error then falls
                                // back to the status code alone.
                                Dynatrace.reportError("Deserialization failure error", ex)
                                Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")
                                val deserialized = BoleroServiceError(status = response.code)
                                val handleSessionExpired = serviceRequestHandler.errorHandler
                                if (handleSessionExpired != null && deserialized.isSessionExpiredOrMaintenance()) {
                                    handleSessionExpired(deserialized)
                                } else {
                                    NetworkDataState.Error<HotspotIfimawarCoverageResponse>(deserialized).process(
                                        onSuccess = onSuccess,
                                        onLoading = onLoading,
                                        onError = onError,
                                    )
                                }
                            }
                        }
                    } catch (ex: MissingFieldException) {
                        // MissingFieldException must be caught before the general Exception it
                        // extends. Both paths report through the same handler and differ only in
                        // the log line.
                        Timber.d(ex, "💣 A required parameter is null. Please double check the parameters.")
                        exceptionHandler.handleException(requestScope.coroutineContext, ex)
                    } catch (ex: CancellationException) {
                        // NOOP
                    } catch (ex: Exception) {
                        // Every other failure, including network exceptions from request, ends in
                        // the same error state.
                        Timber.d(ex, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
                        exceptionHandler.handleException(requestScope.coroutineContext, ex)
                    }
                }
            }
    }

    /**
     * Builds and starts the contract fetch for one coverage map and replaces any earlier fetch. It
     * is called only from onSuccess while the instance lock is held.
     */
    private fun fetchIfimawarDocument(tRacerCoverage: Map<String, JsonPrimitive>) {
        // Replaces every "%key" placeholder in the page parts with the coverage value of that key
        val sanitizeList: suspend (ContractResponse) -> List<PagePartResponse> = { contract ->
            val pageParts = mutableListOf<PagePartResponse>()
            contract.steps.forEach { step ->
                pageParts.addAll(step.pageParts)
            }
            pageParts.map { pagePart ->
                tRacerCoverage.forEach { (tRacer, coverage) ->
                    val coverageAsString = Regex.escapeReplacement(coverage.contentOrNull ?: "")
                    // The key is regex-escaped and followed by a word boundary. With key "speed"
                    // and value "100", "%speed Mbit" becomes "100 Mbit" but "%speedy" is left
                    // alone. The value was escaped above so "$" or "\" in it stays literal. A null
                    // value replaces with "".
                    val tRacer = "%${Regex.escape(tRacer)}\\b".toRegex()
                    // The page part objects are changed in place and returned as they are. Entries
                    // are applied in map order, so a value that itself contains "%key" can be
                    // replaced by a later entry.
                    pagePart.attributes.content = pagePart.attributes.content?.replace(tRacer, coverageAsString)
                    pagePart.attributes.title = pagePart.attributes.title?.replace(tRacer, coverageAsString)
                    pagePart.attributes.text = pagePart.attributes.text?.replace(tRacer, coverageAsString)
                    pagePart.attributes.alt_text = pagePart.attributes.alt_text?.replace(tRacer, coverageAsString)
                }
                pagePart
            }
        }
        // Cancels a contract fetch started by an earlier coverage result, so only the latest fetch
        // writes state.
        fetchJob?.cancel()
        fetchJob =
            scope.launch {
                val fetchScope = this
                // The contract type takes mkzProductType in lower case, or "" when it is missing,
                // and the language of the current locale. For example, "DSL" under a German locale
                // gives "dsl" and "de".
                val contractRequest = ContractRequest(type = ContractType.Ifimawar(tRacerCoverage["mkzProductType"]?.contentOrNull?.lowercase() ?: "", Locale.current.platformLocale.language))
                // Mirrors exceptionHandler in request, but writes the transformed errorState
                // straight into state. Launching it in fetchScope lets a newer fetch cancel it.
                val handler = CoroutineExceptionHandler { _, throwable ->
                    Timber.d(throwable, "NetworkRequest failed")
                    fetchScope.launch {
                        mutableState.value = SharedSteps.errorState(Unit, null).transform(sanitizeList)
                    }
                }
                launch(handler) {
                    // Every result is passed through transform with sanitizeList, so state always
                    // holds a page-part list state and never a ContractResponse state.
                    mutableState.value = NetworkDataState.Loading.transform(sanitizeList)
                    try {
                        val response = serviceRequestHandler.normalDispatcher.request(contractRequest)
                        val jsonService = serviceRequestHandler.json
                        val body = response.body!!.string()
                        if (response.isSuccessful && body.isEmpty()) {
                            // As in request, an empty successful body decodes from "{}". A
                            // required field then raises MissingFieldException, which the outer
                            // catch reports.
                            val deserialized = jsonService.decodeFromString(ContractResponse.serializer(), "{}")
                            mutableState.value =
                                NetworkDataState.Success(deserialized).transform(sanitizeList)
                        } else if (response.isSuccessful) {
                            try {
                                val deserialized = jsonService.decodeFromString(ContractResponse.serializer(), body)
                                mutableState.value =
                                    NetworkDataState.Success(deserialized).transform(sanitizeList)
                            } catch (ex: CancellationException) {
                                // Rethrown so a cancelled fetch is swallowed by the outer catch
                                // instead of being reported as a deserialization failure.
                                throw ex
                            } catch (ex: Exception) {
                                Dynatrace.reportError("Deserialization failure success", ex)
                                Timber.d(ex, "💣 Failed to deserialize success to ContractResponse")
                                val deserialized = BoleroServiceError(status = response.code)
                                val handleSessionExpired = serviceRequestHandler.errorHandler
                                if (handleSessionExpired != null && deserialized.isSessionExpiredOrMaintenance()) {
                                    // state is left as it was (Loading) while the error handler
                                    // deals with the expired session or maintenance.
                                    handleSessionExpired(deserialized)
                                } else {
                                    mutableState.value =
                                        NetworkDataState.Error<ContractResponse>(deserialized).transform(sanitizeList)
                                }
                            }
                        } else {
                            try {
                                val deserialized = jsonService.decodeFromString(BoleroServiceError.serializer(), body)
                                // The HTTP code fills in the status only when the decoded error
                                // body has none.
                                if (deserialized.status == null) {
                                    deserialized.status = response.code
                                }
                                val handleSessionExpired = serviceRequestHandler.errorHandler
                                if (handleSessionExpired != null && deserialized.isSessionExpiredOrMaintenance()) {
                                    handleSessionExpired(deserialized)
                                } else {
                                    mutableState.value =
                                        NetworkDataState.Error<ContractResponse>(deserialized).transform(sanitizeList)
                                }
                            } catch (ex: Exception) {
                                Dynatrace.reportError("Deserialization failure error", ex)
                                Timber.d(ex, "💣 Failed to deserialize error to BoleroServiceError")
                                // The error body could not be decoded, so only the HTTP status
                                // code is kept.
                                val deserialized = BoleroServiceError(status = response.code)
                                val handleSessionExpired = serviceRequestHandler.errorHandler
                                if (handleSessionExpired != null && deserialized.isSessionExpiredOrMaintenance()) {
                                    handleSessionExpired(deserialized)
                                } else {
                                    mutableState.value =
                                        NetworkDataState.Error<ContractResponse>(deserialized).transform(sanitizeList)
                                }
                            }
                        }
                    } catch (ex: MissingFieldException) {
                        Timber.d(ex, "💣 A required parameter is null. Please double check the parameters.")
                        // handleException runs the handler lambda at once, so the error state is
                        // launched in fetchScope right away.
                        handler.handleException(fetchScope.coroutineContext, ex)
                    } catch (ex: CancellationException) {
                        // NOOP
                    } catch (ex: Exception) {
                        Timber.d(ex, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
                        // Every remaining failure of the contract call, including a null body,
                        // ends in the same transformed error state.
                        handler.handleException(fetchScope.coroutineContext, ex)
                    }
                }
            }
    }
}
