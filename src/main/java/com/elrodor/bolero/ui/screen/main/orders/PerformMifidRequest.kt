/*
 * Runs one MIFID request and publishes its outcome as the estimation state. It sets Loading, sends
 * the request through the handler's normal dispatcher, then decodes a successful body into
 * OrderMifidResponse or a failed one into BoleroServiceError. Each state it sets is also passed to
 * processWithDefaults with a callback that sends the error message, or an empty string, to
 * reportOrderError. When an errorHandler is set, errors that isSessionExpiredOrMaintenance flags
 * go to it instead. Any exception other than cancellation that escapes is given to the network
 * exception handler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

suspend fun OrderViewModel.performMifidRequest(
    serviceRequestHandler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    networkExceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
) {
    setEstimationState(NetworkDataState.Loading)
    NetworkDataState.Loading.processWithDefaults({ serviceError -> reportOrderError(serviceError?.message ?: "") })
    try {
        serviceRequestHandler.normalDispatcher.request(request).run {
            val json = serviceRequestHandler.json
            // The body is read once as text, and every decode below works from this string.
            val bodyString = body!!.string()
            if (isSuccessful) {
                if (bodyString.isEmpty()) {
                    // An empty 2xx body is decoded as "{}", so the response holds only default
                    // values; if a required field has no default, the MissingFieldException is
                    // caught by the outer handler.
                    NetworkDataState.Success(json.decodeFromString(OrderMifidResponse.serializer(), "{}")).apply {
                        setEstimationState(this)
                        this.processWithDefaults({ serviceError -> reportOrderError(serviceError?.message ?: "") })
                    }
                    return
                } else {
                    try {
                        NetworkDataState.Success(
                            json.decodeFromString(OrderMifidResponse.serializer(), bodyString)
                        ).apply {
                            setEstimationState(this)
                            this.processWithDefaults({ serviceError -> reportOrderError(serviceError?.message ?: "") })
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "💣 Failed to deserialize success to OrderMifidResponse")
                        // The body could not be decoded, so an error is built from the HTTP status
                        // alone, for example status 200 with malformed JSON.
                        BoleroServiceError(
                            status = code,
                        ).apply {
                            // When an errorHandler exists and the error is a session-expiry or
                            // maintenance case, only the handler runs, and the estimation state
                            // stays at Loading.
                            if (serviceRequestHandler.errorHandler == null || !isSessionExpiredOrMaintenance()) {
                                NetworkDataState.Error<OrderMifidResponse>(this).apply {
                                    setEstimationState(this)
                                    processWithDefaults({ serviceError -> reportOrderError(serviceError?.message ?: "") })
                                }
                            } else serviceRequestHandler.errorHandler?.invoke(this)
                        }
                    }
                }
            } else {
                try {
                    json.decodeFromString(BoleroServiceError.serializer(), bodyString).apply {
                        // An error body without its own status takes the HTTP code, so a 400
                        // response with no status field is reported with status 400.
                        if (status == null) {
                            status = this@run.code
                        }
                        // This is the same routing as in the success branch: a flagged error goes
                        // to the handler, and any other error becomes the Error state.
                        if (serviceRequestHandler.errorHandler != null && isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(this)
                        } else {
                            NetworkDataState.Error<OrderMifidResponse>(this).apply {
                                setEstimationState(this)
                                processWithDefaults({ serviceError -> reportOrderError(serviceError?.message ?: "") })
                            }
                        }
                    }
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    // When the error body is empty or not valid JSON, a status-only error is
                    // routed the same way as a decoded one.
                    BoleroServiceError(
                        status = code,
                    ).apply {
                        if (serviceRequestHandler.errorHandler != null && isSessionExpiredOrMaintenance()) {
                            serviceRequestHandler.errorHandler?.invoke(this)
                        } else {
                            NetworkDataState.Error<OrderMifidResponse>(this).apply {
                                setEstimationState(this)
                                processWithDefaults({ serviceError -> reportOrderError(serviceError?.message ?: "") })
                            }
                        }
                    }
                }
            }
        }
    } catch (e: MissingFieldException) {
        // The other decodes catch their own failures, so this mainly covers the "{}" fallback
        // above.
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        networkExceptionHandler.handleException(scope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Let this pass, cancellation exceptions are not handled.
    } catch (e: Exception) {
        // Request failures, a null body and other unexpected errors end here, and the estimation
        // state is left as it was last set.
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        networkExceptionHandler.handleException(scope.coroutineContext, e)
    }
}
