/*
 * Performs one non-streaming request for the portfolio evolution and turns the HTTP response into
 * a value of controller.evolutionState. run sets Loading, reads the whole body as a string, then
 * branches on the result: a successful body decodes to PortfolioEvolutionResponse and a failed one
 * to BoleroServiceError. An error classed as session-expired or maintenance goes to
 * handler.errorHandler when one is set; any other error becomes NetworkDataState.Error. Exceptions
 * outside the inner decode steps go to exceptionHandler, while cancellation ends run without
 * writing state.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioEvolutionResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class EvolutionRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val controller: PortfolioInsightsController,
) {
    suspend fun run() {
        controller.evolutionState.value = NetworkDataState.Loading

        try {
            val response = handler.normalDispatcher.request(request)
            val json = handler.json
            // A null body throws here, and the general Exception catch at the end handles it.
            val plainBody = response.body!!.string()
            val successful = response.isSuccessful
            val status = response.code

            if (successful) {
                // An empty body is decoded as an empty object
                if (plainBody.isEmpty()) {
                    // This decode sits outside the inner try, so a MissingFieldException here
                    // reaches the outer catch and goes to exceptionHandler instead of becoming an
                    // Error state.
                    controller.evolutionState.value =
                        NetworkDataState.Success(
                            json.decodeFromString(
                                PortfolioEvolutionResponse.serializer(),
                                "{}",
                            ),
                        )
                    return
                }

                val responseObject =
                    try {
                        json.decodeFromString(
                            PortfolioEvolutionResponse.serializer(),
                            plainBody,
                        )
                    } catch (ex: CancellationException) {
                        // Cancellation during decoding ends run and leaves evolutionState at
                        // Loading.
                        return
                    } catch (ex: Exception) {
                        Dynatrace.reportError("Deserialization failure success", ex)
                        Timber.d(
                            ex,
                            "\uD83D\uDCA3 Failed to deserialize success to PortfolioEvolutionResponse",
                        )
                        // Because the body could not be read, the error carries only the HTTP
                        // code, such as status 200 from this successful response.
                        val unknownServiceError =
                            BoleroServiceError(
                                status = status,
                            )

                        // errorHandler only receives errors classed as session-expired or
                        // maintenance; when it is null or that check fails, the elvis branch
                        // stores the error in evolutionState.
                        handler.errorHandler
                            ?.takeIf { unknownServiceError.isSessionExpiredOrMaintenance() }
                            ?.invoke(unknownServiceError)
                            ?: run {
                                controller.evolutionState.value =
                                    NetworkDataState.Error(
                                        unknownServiceError,
                                    )
                            }
                        return
                    }

                controller.evolutionState.value = NetworkDataState.Success(responseObject)
                return
            }

            val errorObj =
                try {
                    // A failed response's body is decoded as a BoleroServiceError; if that fails,
                    // a bare error holding only the HTTP code is routed the same way as above.
                    json.decodeFromString(BoleroServiceError.serializer(), plainBody)
                } catch (ex: Exception) {
                    Dynatrace.reportError("Deserialization failure error", ex)
                    Timber.d(
                        ex,
                        "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError",
                    )
                    val boleroServiceError =
                        BoleroServiceError(status = status)
                    handler.errorHandler
                        ?.takeIf { boleroServiceError.isSessionExpiredOrMaintenance() }
                        ?.invoke(boleroServiceError)
                        ?: run {
                            controller.evolutionState.value =
                                NetworkDataState.Error(
                                    boleroServiceError,
                                )
                        }
                    return
                }

            // A decoded error with no status of its own takes the HTTP one before the routing
            // below checks it; for example, a 503 response whose body omits status yields status
            // 503.
            if (errorObj.status == null) {
                errorObj.status = status
            }

            handler.errorHandler
                ?.takeIf { errorObj.isSessionExpiredOrMaintenance() }
                ?.invoke(errorObj)
                ?: run {
                    controller.evolutionState.value = NetworkDataState.Error(errorObj)
                }
        } catch (e: MissingFieldException) {
            // MissingFieldException is a subtype of Exception, so this catch must come before the
            // general one or it would never be reached; both hand the failure to exceptionHandler
            // with scope's context.
            Timber.d(
                e,
                "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.",
            )
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
        } catch (e: Exception) {
            // CancellationException is caught just above with an empty body, ahead of this branch,
            // so cancellation is dropped silently and is neither logged nor turned into an error
            // state.
            Timber.d(
                e,
                "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.",
            )
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
