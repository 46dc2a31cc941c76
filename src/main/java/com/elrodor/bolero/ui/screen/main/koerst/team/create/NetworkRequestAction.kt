/*
 * Sends one create-team request and turns the outcome into screen updates. It shows loading,
 * dispatches through the handler's normal dispatcher and reads the body once as text. A
 * non-success status is parsed as a BoleroServiceError, and a success body is parsed as Unit. Each
 * outcome is wrapped in a NetworkDataState and passed through processWithDefaults to ShowLoading,
 * ShowError or ShowSuccess. Session-expired or maintenance errors go instead to the handler's
 * errorHandler when it has one. Exceptions escaping this flow are logged and handed to
 * exceptionHandler, and cancellation ends it quietly.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class NetworkRequestAction(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: CreateKoerstTeamViewModel,
) {
    suspend fun run() {
        try {
            // Loading is shown before dispatch, so the dialog covers the whole request. It is typed as a
            // Unit state: as NetworkDataState<Nothing> the compiler hands ShowSuccess a Void and the
            // class fails verification (VerifyError) before any request is made.
            (NetworkDataState.Loading as NetworkDataState<Unit>).processWithDefaults(
                onLoading = {
                    ShowLoading(viewModel).run()
                },
                onError = {
                    ShowError(viewModel).run(error = it)
                },
                onSuccess = {
                    ShowSuccess(viewModel).run(success = it)
                },
            )
            val rawResponse = handler.normalDispatcher.request(request)
            // The body is read into a string once, before the status check, and both branches
            // parse that string; a null body throws here and lands in the final catch.
            val rawResponseBody = rawResponse.body!!.string()

            if (!rawResponse.isSuccessful) {
                try {
                    val parsedServiceError =
                        handler.json.decodeFromString<BoleroServiceError>(string = rawResponseBody)

                    // A parsed error without a status takes the HTTP code, so a 503 body lacking a
                    // status field becomes status 503.
                    if (parsedServiceError.status == null) {
                        parsedServiceError.status = rawResponse.code
                    }

                    // When errorHandler is set and the error is session-expired or maintenance,
                    // the error goes only to errorHandler, and the method returns without
                    // producing an Error state.
                    handler.errorHandler?.takeIf {
                        parsedServiceError.isSessionExpiredOrMaintenance()
                    }?.let {
                        it(parsedServiceError)
                        return
                    }

                    NetworkDataState.Error<Unit>(parsedServiceError).processWithDefaults(
                        onLoading = {
                            ShowLoading(viewModel).run()
                        },
                        onError = {
                            ShowError(viewModel).run(error = it)
                        },
                        onSuccess = {
                            ShowSuccess(viewModel).run(success = it)
                        },
                    )
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so this catch-all does not turn it into a fallback
                    // error.
                    throw e
                } catch (e: Exception) {
                    // Reached when the body is not a valid BoleroServiceError, or when anything
                    // called earlier in this try throws.
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                    // The fallback carries only the HTTP code and then follows the same routing as
                    // a parsed error.
                    val fallbackServiceError = BoleroServiceError(status = rawResponse.code)

                    handler.errorHandler?.takeIf {
                        fallbackServiceError.isSessionExpiredOrMaintenance()
                    }?.let {
                        it(fallbackServiceError)
                        return
                    }

                    NetworkDataState.Error<Unit>(fallbackServiceError).processWithDefaults(
                        onLoading = {
                            ShowLoading(viewModel).run()
                        },
                        onError = {
                            ShowError(viewModel).run(error = it)
                        },
                        onSuccess = {
                            ShowSuccess(viewModel).run(success = it)
                        },
                    )
                }
                // Stops the error path from falling through into success parsing.
                return
            }

            if (rawResponseBody.isEmpty()) {
                // An empty string is not valid JSON, so an empty JSON object is decoded to Unit in
                // its place.
                val actualResponse = handler.json.decodeFromString<Unit>(string = "{}")

                NetworkDataState.Success(actualResponse).processWithDefaults(
                    onLoading = {
                        ShowLoading(viewModel).run()
                    },
                    onError = {
                        ShowError(viewModel).run(error = it)
                    },
                    onSuccess = {
                        ShowSuccess(viewModel).run(success = it)
                    },
                )
                return
            }

            try {
                // Body content that does not decode as Unit fails here and goes to the catch
                // below.
                val actualResponse = handler.json.decodeFromString<Unit>(string = rawResponseBody)

                NetworkDataState.Success(actualResponse).processWithDefaults(
                    onLoading = {
                        ShowLoading(viewModel).run()
                    },
                    onError = {
                        ShowError(viewModel).run(error = it)
                    },
                    onSuccess = {
                        ShowSuccess(viewModel).run(success = it)
                    },
                )
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to Unit")
                // A 200 response whose body does not decode as Unit therefore becomes an error
                // with status 200.
                val fallbackServiceError = BoleroServiceError(status = rawResponse.code)

                handler.errorHandler?.takeIf {
                    fallbackServiceError.isSessionExpiredOrMaintenance()
                }?.let {
                    it(fallbackServiceError)
                    return
                }

                NetworkDataState.Error<Unit>(fallbackServiceError).processWithDefaults(
                    onLoading = {
                        ShowLoading(viewModel).run()
                    },
                    onError = {
                        ShowError(viewModel).run(error = it)
                    },
                    onSuccess = {
                        ShowSuccess(viewModel).run(success = it)
                    },
                )
            }
        } catch (e: MissingFieldException) {
            // This catch sits before the general Exception catch because MissingFieldException is
            // itself an Exception. It logs its own message, then reports the failure like the
            // general case.
            Timber.d(
                e,
                "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.",
            )
            // The handler is called directly because an exception caught here would never reach
            // the handler installed on the coroutine.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request ends here without further handling
        } catch (e: Exception) {
            Timber.d(
                e,
                "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.",
            )
            // Covers everything else, including dispatch failures and a missing body, with the
            // same handler call.
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }
}
