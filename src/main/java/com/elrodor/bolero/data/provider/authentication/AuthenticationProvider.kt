package com.elrodor.bolero.data.provider.authentication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoSwitchResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class AuthenticationProvider {
    /**
     * Runs the SSO switch request and reports every outcome through processWithDefaults.
     * Session-expired or maintenance errors go to the request handler's errorHandler instead, when
     * one is set.
     */
    private suspend fun authenticateSsoRequest(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest,
        deviceUser: DeviceUser,
        onError: suspend ((BoleroServiceError) -> Unit),
        networkScope: CoroutineScope,
        requestScope: CoroutineScope,
        coroutineExceptionHandler: CoroutineExceptionHandler
    ) {
        // Loading is reported before the request is dispatched, using the same handlers as the
        // final outcome.
        processWithDefaults(
            dataState = NetworkDataState.Loading,
            onError = AuthenticateSsoErrorHandler(onError),
            onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
        )

        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)

            val json = serviceRequestHandler.json
            // A missing body throws here and ends in the outer generic catch, not in either error
            // branch.
            val responseBody = response.body!!.string()
            if (response.isSuccessful) {
                when {
                    responseBody.isEmpty() -> {
                        // An empty success body is decoded as "{}", so it still counts as success.
                        // Its fields are then null, and the success handler stores them as empty
                        // strings.
                        val sso = json.decodeFromString(SsoSwitchResponse.serializer(), "{}")
                        processWithDefaults(
                            dataState = NetworkDataState.Success(
                                data = sso
                            ),
                            onError = AuthenticateSsoErrorHandler(onError),
                            onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                        )
                        return
                    }
                    else -> {
                        try {
                            val data = json.decodeFromString(SsoSwitchResponse.serializer(), responseBody)
                            processWithDefaults(
                                dataState = NetworkDataState.Success(
                                    data = data
                                ),
                                onError = AuthenticateSsoErrorHandler(onError),
                                onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                            )
                        } catch (e: CancellationException) {
                            // Rethrown so a cancellation is not reported as a deserialization
                            // failure. The outer catch then drops it silently.
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "💣 Failed to deserialize success to SsoSwitchResponse")
                            // The body could not be decoded, so the HTTP code is the only status
                            // available.
                            val serviceError = BoleroServiceError(status = response.code)
                            serviceRequestHandler.errorHandler?.let {
                                // Session-expired or maintenance errors go only to the global
                                // handler, and the caller's onError is skipped. Without an
                                // errorHandler they fall through to the normal error path.
                                if (serviceError.isSessionExpiredOrMaintenance()) {
                                    it(serviceError)
                                    return
                                }
                            }
                            processWithDefaults(
                                dataState = NetworkDataState.Error(serviceError),
                                onError = AuthenticateSsoErrorHandler(onError),

                                onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                            )
                        }
                    }
                }
            } else {
                try {
                    val boleroError = json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                    // A status from the server's error body wins; the HTTP code only fills it when
                    // it is absent.
                    boleroError.status ?: run {
                        boleroError.status = response.code
                    }
                    serviceRequestHandler.errorHandler?.let {
                        if (boleroError.isSessionExpiredOrMaintenance()) {
                            it(boleroError)
                            return
                        }
                    }
                    processWithDefaults(
                        dataState = NetworkDataState.Error(boleroError),
                        onError = AuthenticateSsoErrorHandler(onError),

                        onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                    )
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    val serviceError = BoleroServiceError(status = response.code)
                    serviceRequestHandler.errorHandler?.let {
                        if (serviceError.isSessionExpiredOrMaintenance()) {
                            it(serviceError)
                            return
                        }
                    }
                    processWithDefaults(
                        dataState = NetworkDataState.Error(serviceError),
                        onError = AuthenticateSsoErrorHandler(onError),
                        onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                    )
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // Reported in requestScope's context rather than thrown to the caller.
            coroutineExceptionHandler.handleException(requestScope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request is dropped without reporting.
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            coroutineExceptionHandler.handleException(requestScope.coroutineContext, e)
        }
    }

    /**
     * Every error also clears the session, so a failed switch leaves no partial login behind.
     */
    private inner class AuthenticateSsoErrorHandler(
        private val onError: (suspend (BoleroServiceError) -> Unit)
    ) : suspend (BoleroServiceError) -> Unit {
        override suspend fun invoke(error: BoleroServiceError) {
            sessionProvider.reset()
            onError(error)
        }
    }

    private inner class AuthenticateSsoSuccessHandler(
        private val deviceUser: DeviceUser,
        private val onError: (suspend (BoleroServiceError) -> Unit),
        private val networkScope: CoroutineScope
    ) : suspend (SsoSwitchResponse) -> Unit {
        override suspend fun invoke(response: SsoSwitchResponse) {
            // The session is reset before the new token is stored. Null token fields become empty
            // strings.
            sessionProvider.reset()
            sessionProvider.setLoginToken(
                LoginTokenResponse(
                    token = response.token ?: "",
                    profile = response.profile ?: "",
                    bolero3Token = response.bolero3Token ?: ""
                ),
                deviceUser
            )
            accountProvider.update(false)
            // Launched in networkScope, so invoke returns without waiting. The job is kept in
            // loginTokenJob.
            loginTokenJob = networkScope.launch {
                setLoginTokenForUser(accountProvider, onError)
            }
        }
    }
}
