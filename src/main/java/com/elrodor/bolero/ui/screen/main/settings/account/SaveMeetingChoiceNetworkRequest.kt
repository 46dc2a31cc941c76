/*
 * Sends the meeting-choice request and turns its outcome into view model callbacks. invoke reports
 * Loading first, then dispatches and hands the response to handleResponse, which decodes a
 * SignResponse or a BoleroServiceError. Outcomes go through processState, except session-expired
 * or maintenance errors, which go to errorHandler when one is set. Exceptions that escape are
 * logged and passed to the exception handler with the scope's context.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import okhttp3.Response
import timber.log.Timber

internal class SaveMeetingChoiceNetworkRequest(
    private val handler: ServiceRequestHandler,
    private val request: NormalServiceRequest<*>,
    private val exceptionHandler: CoroutineExceptionHandler,
    private val scope: CoroutineScope,
    private val viewModel: AccountViewModel,
) {

    suspend operator fun invoke() {
        processState(NetworkDataState.Loading)

        // MissingFieldException is matched before Exception because it is a subclass; a
        // NullPointerException from a null body in handleResponse falls to the generic branch.
        try {
            val response = handler.normalDispatcher.request(request)
            handleResponse(response)
        } catch (e: MissingFieldException) {
            Timber.d(
                e,
                "💣 A required parameter is null. Please double check the parameters."
            )
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation ends the request without reporting
        } catch (e: Exception) {
            Timber.d(
                e,
                "💣 This endpoint is most likely non-existent. Please double check the endpoint."
            )
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    private suspend fun handleResponse(response: Response) {
        val string = response.body!!.string()
        // An empty success body is decoded as "{}", so this works only if every SignResponse field
        // has a default; otherwise MissingFieldException propagates to invoke.
        if (response.isSuccessful && string.isEmpty()) {
            // Create a default SignResponse on empty success body
            val result: NetworkDataState.Success<SignResponse> =
                NetworkDataState.Success(handler.json.decodeFromString("{}"))
            processState(state = result)
            return
        }
        if (response.isSuccessful) {
            try {
                val result: NetworkDataState.Success<SignResponse> =
                    NetworkDataState.Success(handler.json.decodeFromString(string))
                processState(state = result)
            } catch (e: CancellationException) {
                // Cancellation ends the request without reporting
            } catch (e: Exception) {
                // A success body that fails to decode is reported and then turned into a
                // status-only error.
                Dynatrace.reportError(
                    "Deserialization failure success",
                    e
                )
                Timber.d(e, "💣 Failed to deserialize success to SignResponse")
                fallbackError(response)
            }
            return
        }

        try {
            val errorResponse = handler.json.decodeFromString<BoleroServiceError>(string)
            // A body without a status takes the HTTP code, e.g. a 503 with body {} becomes status
            // 503, so the error always carries a status.
            if (errorResponse.status == null) {
                errorResponse.status = response.code
            }

            // With an errorHandler set, session-expired or maintenance errors go only to it and no
            // Error state is emitted; without one they become a normal Error state.
            if (handler.errorHandler != null && errorResponse.isSessionExpiredOrMaintenance()) {
                handler.errorHandler?.invoke(errorResponse)
                return
            }
            processState(state = NetworkDataState.Error(errorResponse))
        } catch (e: Exception) {
            Dynatrace.reportError(
                "Deserialization failure error",
                e
            )
            Timber.d(
                e,
                "💣 Failed to deserialize error to BoleroServiceError"
            )
            fallbackError(response)
        }
    }

    /**
     * Builds an error carrying only the HTTP status and applies the same errorHandler rule as
     * handleResponse.
     */
    private suspend fun fallbackError(response: Response) {
        val boleroServiceError = BoleroServiceError(status = response.code)
        if (handler.errorHandler != null && boleroServiceError.isSessionExpiredOrMaintenance()) {
            handler.errorHandler?.invoke(boleroServiceError)
            return
        }
        processState(state = NetworkDataState.Error(boleroServiceError))
    }

    /**
     * Loading calls completeMeetingChoiceSave, Success calls navigateAfterMeetingChoice and Error
     * calls handleMeetingChoiceError; the last two forward process's argument, and each also
     * receives the state itself.
     */
    private suspend fun processState(state: NetworkDataState<SignResponse>) {
        state.process(
            onLoading = { viewModel.completeMeetingChoiceSave(state) },
            onSuccess = { viewModel.navigateAfterMeetingChoice(it, state) },
            onError = { viewModel.handleMeetingChoiceError(it, state) }
        )
    }
}
