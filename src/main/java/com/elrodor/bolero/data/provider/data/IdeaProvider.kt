/*
 * Fetches the idea list and publishes it as a StateFlow of NetworkDataState, which moves from
 * Loading to either Success or Error. Each call to refresh launches one job on a scope built from
 * the injected dispatcher. That job sends an IdeasRequest through the ServiceRequestHandler,
 * decodes the body with the handler's Json and maps an IdeasResponse to its rows list. Error
 * bodies are decoded as BoleroServiceError. When such an error is a session expiry or maintenance
 * and an errorHandler exists, the errorHandler receives it and the state is left unchanged.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.ideacenter.IdeasRequest
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class IdeaProvider(
    dispatcher: CoroutineDispatcher,
    private val serviceRequestHandler: ServiceRequestHandler,
) {
    private val scope = CoroutineScope(dispatcher)

    private val mutableState: MutableStateFlow<NetworkDataState<List<IdeasResponse.Idea>>> =
        MutableStateFlow(NetworkDataState.Loading)
    val state = mutableState.asStateFlow()

    private var job: Job? = null

    /**
     * Without force, a held Success short-circuits the call, but Loading or Error states still
     * trigger a new request.
     */
    fun refresh(force: Boolean) {
        if (!force && state.value is NetworkDataState.Success) return

        // Cancels the previous request job so that only the latest refresh is running.
        job?.cancel()
        mutableState.value = NetworkDataState.Loading

        job = scope.launch {
            val requestScope = this

            // Construct the request.
            val params = IdeasRequest()
            val request = params


            // Send network request.
            val handler = serviceRequestHandler
            // Shared by both decode-failure paths: it reports and logs the exception, then builds
            // an error carrying only the HTTP status. If errorHandler is null or the error is not
            // a session expiry or maintenance, the state becomes Error.
            suspend fun Exception.deserializationFailed(statusCode: Int, dynatraceMessage: String, timberMessage: String) {
                Dynatrace.reportError(dynatraceMessage, this@deserializationFailed)
                Timber.d(this@deserializationFailed, timberMessage)
                val error = BoleroServiceError(status = statusCode)

                // Session expiry handling.
                handler.errorHandler?.takeIf { error.isSessionExpiredOrMaintenance() }?.invoke(error) ?: run {
                    mutableState.value = NetworkDataState.Error<IdeasResponse>(error).transform { it.rows.toList() }
                }
            }

            // Used both for uncaught failures of the child coroutine and, through handleException,
            // from its catch blocks. It sets Error with a null cause from a fresh coroutine in the
            // outer scope.
            val exceptionHandler = CoroutineExceptionHandler { _, e ->
                Timber.d(e, "NetworkRequest failed")
                requestScope.launch {
                    mutableState.value = NetworkDataState.Error<IdeasResponse>(null).transform { it.rows.toList() }
                }
            }
            // The child carries exceptionHandler, so anything escaping its try blocks still ends
            // in an Error state.
            launch(exceptionHandler) {
                mutableState.value = (NetworkDataState.Loading as NetworkDataState<IdeasResponse>).transform { it.rows.toList() }

                try {
                    val response = handler.normalDispatcher.request(request)
                    // The body is read into a string before the status check because both the
                    // success and the error branches decode it.
                    val json = response.body!!.string()

                    if (response.isSuccessful) {
                        if (json.isEmpty()) {
                            // An empty success body is decoded as an empty JSON object, so fields
                            // take IdeasResponse's defaults instead of failing to parse.
                            val value = handler.json.decodeFromString(IdeasResponse.serializer(), "{}")
                            mutableState.value =
                                NetworkDataState.Success(value).transform { it.rows.toList() }
                            return@launch
                        }

                        try {
                            // Deserialize the model.
                            val value = handler.json.decodeFromString(IdeasResponse.serializer(), json)
                            mutableState.value = NetworkDataState.Success(value).transform { it.rows.toList() }
                        } catch (e: CancellationException) {
                            // Rethrowing lets the outer cancellation catch swallow it instead of
                            // reporting it as a deserialization failure.
                            throw e
                        } catch (e: Exception) {
                            e.deserializationFailed(
                                statusCode = response.code,
                                dynatraceMessage = "Deserialization failure success",
                                timberMessage = "\uD83D\uDCA3 Failed to deserialize success to IdeasResponse"
                            )
                        }
                    } else {
                        try {
                            val error = handler.json.decodeFromString(BoleroServiceError.serializer(), json)
                            // Fills the status from the HTTP code when the body omits it. For
                            // example, a 503 response with body {} yields status 503 for the
                            // session or maintenance check.
                            if (error.status == null) {
                                error.status = response.code
                            }




                            // Session expiry handling.
                            handler.errorHandler?.takeIf { error.isSessionExpiredOrMaintenance() }?.invoke(error) ?: run {
                                mutableState.value = NetworkDataState.Error<IdeasResponse>(error).transform { it.rows.toList() }
                            }
                        } catch (e: Exception) {
                            e.deserializationFailed(
                                statusCode = response.code,
                                dynatraceMessage = "Deserialization failure error",
                                timberMessage = "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError"
                            )
                        }
                    }

                } catch (e: MissingFieldException) {
                    Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
                    // A missing required field ends as Error(null) through the shared handler.
                    exceptionHandler.handleException(requestScope.coroutineContext, e)
                } catch (e: CancellationException) {
                    // Cancellation is not reported.
                } catch (e: Exception) {
                    // Covers network failures and a null body from the earlier !!, both of which
                    // end as Error(null).
                    Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
                    exceptionHandler.handleException(requestScope.coroutineContext, e)
                }
            }
        }
    }
}
