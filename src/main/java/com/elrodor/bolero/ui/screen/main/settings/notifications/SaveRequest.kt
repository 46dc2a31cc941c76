/*
 * Sends one notifications-settings update request and routes its outcome through the save
 * handlers. A Loading state goes through them first, and the body is then read once as a string. A
 * successful body is decoded as NotificationsResponse and passed on as a Success, which
 * SaveSuccessHandler uses to rebuild the screen. A failure body is decoded as BoleroServiceError,
 * and errors that handler.errorHandler does not take reach SaveErrorHandler as a message.
 * Non-cancellation exceptions outside the inner decode blocks are logged and passed to the
 * injected exception handler.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

internal class SaveRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: NotificationsViewModel,
){
    /**
     * Every state gets a fresh SaveSuccessHandler bound to that state, because the handler passes
     * on the state, not its argument.
     */
    suspend operator fun invoke() {
        val loadingState: NetworkDataState<NotificationsResponse> = NetworkDataState.Loading
        loadingState.processWithDefaults(
            { SaveErrorHandler(viewModel).invoke(it) },
            { SaveSuccessHandler(viewModel, loadingState).invoke(it) },
        )
        try {
            val response = handler.normalDispatcher.request(request)

            // bodyString is read once here; a null body throws and is caught by the final generic
            // catch.
            val bodyString = response.body!!.string()

            if (response.isSuccessful) {
                // An empty successful reply decodes "{}", so the screen is rebuilt from
                // NotificationsResponse defaults. A decoding failure here has no inner catch and
                // reaches the outer ones.
                if (bodyString.isEmpty()) {
                    val successState = NetworkDataState.Success(
                        handler.json.decodeFromString(NotificationsResponse.serializer(), "{}")
                    )
                    successState.processWithDefaults(
                        { SaveErrorHandler(viewModel).invoke(it) },
                        { SaveSuccessHandler(viewModel, successState).invoke(it) },
                    )
                } else {
                    try {
                        val successState = NetworkDataState.Success(
                            handler.json.decodeFromString(NotificationsResponse.serializer(), bodyString)
                        )

                        successState.processWithDefaults(
                            { SaveErrorHandler(viewModel).invoke(it) },
                            { SaveSuccessHandler(viewModel, successState).invoke(it) },
                        )
                    } catch (throwable: CancellationException) {
                        // Rethrown so the broad catch below never reports a cancelled save as a
                        // decoding failure.
                        throw throwable
                    } catch (e: Exception) {
                        Dynatrace.reportError("Deserialization failure success", e)
                        Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to NotificationsResponse")

                        // Only the HTTP code survives, for example status 200 for a successful
                        // reply that was not a valid NotificationsResponse.
                        val error = BoleroServiceError(status = response.code)
                        // A set errorHandler takes session-expired or maintenance errors; all
                        // others become an Error state shown as a message.
                        if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            handler.errorHandler?.invoke(error)
                        } else {
                            val errorState = NetworkDataState.Error<NotificationsResponse>(error)
                            errorState.processWithDefaults(
                                { SaveErrorHandler(viewModel).invoke(it) },
                                { SaveSuccessHandler(viewModel, errorState).invoke(it) },
                            )
                        }
                    }
                }
            } else {
                try {
                    val boleroServiceError =
                        handler.json.decodeFromString(BoleroServiceError.serializer(), bodyString).apply {
                            if (status == null) {
                                status = response.code
                            }
                        }

                    if (handler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(boleroServiceError)

                    } else {
                        val errorState = NetworkDataState.Error<NotificationsResponse>(
                            boleroServiceError
                        )

                        errorState.processWithDefaults(
                            { SaveErrorHandler(viewModel).invoke(it) },
                            { SaveSuccessHandler(viewModel, errorState).invoke(it) },
                        )
                    }

                } catch (throwable: CancellationException) {
                    throw throwable
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")

                    // Fallback when the error body cannot be decoded: a 502 with an HTML page, for
                    // instance, gives an error with status 502 only.
                    val error = BoleroServiceError(status = response.code)
                    if (handler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        handler.errorHandler?.invoke(error)
                    } else {
                        val errorState = NetworkDataState.Error<NotificationsResponse>(error)

                        errorState.processWithDefaults(
                            { SaveErrorHandler(viewModel).invoke(it) },
                            { SaveSuccessHandler(viewModel, errorState).invoke(it) },
                        )
                    }
                }
            }
        } catch (throwable: MissingFieldException) {
            // Only MissingFieldException raised outside the inner try blocks arrives here, for
            // instance from decoding "{}".
            Timber.d(
                throwable,
                "\uD83D\uDCA3 A required parameter is null. Please double check the parameters."
            )
            // Called directly so the save coroutine returns normally; the handler logs again and
            // launches SaveFailureLogger in scope.
            exceptionHandler.handleException(scope.coroutineContext, throwable)
        } catch (throwable: CancellationException) {
            // A cancelled request ends without reporting an error
        } catch (throwable: Exception) {
            // Covers other failures, such as errors from the dispatcher or a null body.
            Timber.d(
                throwable,
                "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            exceptionHandler.handleException(scope.coroutineContext, throwable)
        }
    }
}
