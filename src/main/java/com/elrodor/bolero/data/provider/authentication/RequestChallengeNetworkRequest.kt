/*
 * Fetches a login challenge and routes the outcome through processWithDefaults, first with the
 * Loading state. The response body is decoded by request.json into either LoginChallengeResponse
 * or BoleroServiceError. A decoded challenge goes to handleSuccess, which passes it, with user,
 * fingerprint, pin and method, to requestToken on loginTokenScope. Errors go to handleError, which
 * either delegates to request.errorHandler or calls processError and then logout. Other
 * exceptions, except cancellation, reach exceptionHandler with the network scope's context.
 */
package com.elrodor.bolero.data.provider.authentication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.responses.authentication.login.LoginChallengeResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun AuthenticationProvider.requestChallengeNetworkRequest(
    //Handles the network request
    request: ServiceRequestHandler,
    //The actual request
    networkRequest: NormalServiceRequest<LoginChallengeResponse>,
    //Handles all uncaught exceptions from the network requests
    exceptionHandler: CoroutineExceptionHandler,
    //Provides scope for the network request
    networkRequestScope: CoroutineScope,
    //Provides scope for token exchange
    loginTokenScope: CoroutineScope,
    //Handles error processing
    processError: suspend ((BoleroServiceError) -> Unit),
    //OneSpan user
    user: DeviceUser,
    //Local fingerprint
    fingerprint: String,
    //Pin
    pin: String,
    //One of the authorizationMethods
    authorizationMethod: AuthorizationMethod
) {
    processWithDefaults<LoginChallengeResponse>(
        state = NetworkDataState.Loading,
        onError = {
            processError(it)
            logout()
        },
        onSuccess = { data ->
            requestToken(
                scope = loginTokenScope,
                user = user,
                fingerprint = fingerprint,
                pin = pin,
                authorizationMethod = authorizationMethod,
                challenge = data,
                processError = processError
            )
        }
    )
    // Wraps a decoded challenge in a Success state so that processWithDefaults can hand it to
    // requestToken.
    suspend fun handleSuccess(data: LoginChallengeResponse) {
        processWithDefaults(
            state = NetworkDataState.Success(data),
            onError = {
                processError(it)
                logout()
            },
            onSuccess = { data ->
                requestToken(
                    scope = loginTokenScope,
                    user = user,
                    fingerprint = fingerprint,
                    pin = pin,
                    authorizationMethod = authorizationMethod,
                    challenge = data,
                    processError = processError
                )
            }
        )
    }

    suspend fun handleError(data: BoleroServiceError) {
        val errorHandler = request.errorHandler
        // When a handler is set, session-expiry and maintenance errors go only to it, and the
        // early return skips processError and logout. Without a handler, they are treated like any
        // other error.
        if (errorHandler != null && data.isSessionExpiredOrMaintenance()) {
            errorHandler.invoke(data)
            return
        }
        processWithDefaults(
            state = NetworkDataState.Error<LoginChallengeResponse>(data),
            onError = {
                processError(it)
                logout()
            },
            onSuccess = { data ->
                requestToken(
                    scope = loginTokenScope,
                    user = user,
                    fingerprint = fingerprint,
                    pin = pin,
                    authorizationMethod = authorizationMethod,
                    challenge = data,
                    processError = processError
                )
            }
        )
    }

    // handleSuccess and handleError run inside this try, so exceptions thrown by requestToken,
    // processError or logout also end in the catch blocks below.
    try {
        val response = request.normalDispatcher.request(networkRequest)

        // A null body throws here and lands in the final generic Exception catch.
        val body = response.body!!.string()
        if (response.isSuccessful) {
            if (body.isEmpty()) {
                // An empty body is decoded as an empty JSON object, so fields take their defaults.
                // A required field without a default throws MissingFieldException, which reaches
                // the outer catch.
                handleSuccess(request.json.decodeFromString(LoginChallengeResponse.serializer(), "{}"))
                return
            }
            val decoded = try {
                request.json.decodeFromString(LoginChallengeResponse.serializer(), body)
            } catch (ce: CancellationException) {
                // Cancellation is rethrown so that it is not treated as a malformed body.
                throw ce
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to LoginChallengeResponse")
                // A success code with an unreadable body becomes an error whose status is the HTTP
                // code, for example 200.
                handleError(BoleroServiceError(status = response.code))
                return
            }
            handleSuccess(decoded)
        } else {
            try {
                val serializedError: BoleroServiceError = request.json
                    .decodeFromString(BoleroServiceError.serializer(), body)
                    .apply {
                        // Only a missing status is filled in: a body without a status on a 503
                        // response yields 503, while a status already present in the body is kept.
                        if (status == null) {
                            status = response.code
                        }
                    }
                handleError(serializedError)
            } catch (ce: CancellationException) {
                throw ce
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                handleError(BoleroServiceError(status = response.code))
            }
        }
    } catch (ce: CancellationException) {
        // Cancellation is ignored
    } catch (e: MissingFieldException) {
        Timber.d(e, "\uD83D\uDCA3 A required parameter is null. Please double check the parameters.")
        // The exception is forwarded and not rethrown, so the function returns normally
        // afterwards.
        exceptionHandler.handleException(
            context = networkRequestScope.coroutineContext,
            exception = e
        )
    } catch (e: Exception) {
        Timber.d(
            e,
            "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint."
        )
        exceptionHandler.handleException(
            context = networkRequestScope.coroutineContext,
            exception = e
        )
    }
}
