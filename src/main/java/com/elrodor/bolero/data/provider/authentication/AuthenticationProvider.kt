/*
 * Drives the login and session-switch flows of a device user and keeps the session state they
 * produce. requestChallenge starts two account observers on the main dispatcher and then sends the
 * login challenge in the caller's scope. The challenge reply reaches requestToken, which computes
 * the digipass answer for the chosen method, saves the updated dynamic vector with the user and
 * sends the token request. authenticateSso sends a prepared request and passes its outcome through
 * processWithDefaults. On success the handler replaces the stored session, requests accounts and
 * launches a timeout coroutine kept in job; on failure it clears the session. logout wipes
 * cookies, the session and the account state.
 */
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
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.login.LoginChallengeRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.login.LoginTokenRequest
import com.elrodor.bolero.data.model.responses.authentication.login.LoginChallengeResponse
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Provides the network calls to authenticate a device user and to log out.
 */
public class AuthenticationProvider(
    private val cookieManager: BoleroCookieManager,
    internal val serviceRequestHandler: ServiceRequestHandler,
    internal val sessionProvider: SessionProvider,
    internal val accountProvider: AccountProvider,
    internal val deviceUserStorage: DeviceUserStorage,
    private val digipassProvider: DigipassProvider,
    internal val fingerprintProvider: FingerprintProvider,
) {
    /**
     * Turns the outcome of one SSO request into a NetworkDataState for processWithDefaults, always
     * with the same pair of handlers. There are two exceptions. A session-expired or maintenance
     * error goes only to serviceRequestHandler.errorHandler, when that handler is set. Thrown
     * exceptions go to coroutineExceptionHandler with requestScope's context.
     */
    private suspend fun authenticateSsoRequest(
        serviceRequestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        deviceUser: DeviceUser,
        onError: suspend ((BoleroServiceError) -> Unit),
        networkScope: CoroutineScope,
        requestScope: CoroutineScope,
        coroutineExceptionHandler: CoroutineExceptionHandler
    ) {
        // Loading is reported before the request is dispatched.
        processWithDefaults(
            state = NetworkDataState.Loading,
            onError = AuthenticateSsoErrorHandler(onError),
            onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
        )

        try {
            // A failure here, such as an unreachable endpoint, skips the inner try blocks and
            // lands in the outer catches.
            val response = serviceRequestHandler.normalDispatcher.request(request)

            val json = serviceRequestHandler.json
            // The body is read once as a string, and `!!` throws NullPointerException when there
            // is none, which the final catch reports.
            val responseBody = response.body!!.string()
            if (response.isSuccessful) {
                when {
                    // An empty 2xx body is decoded as "{}", so it still reaches the success
                    // handler instead of failing to parse.
                    responseBody.isEmpty() -> {
                        val sso = json.decodeFromString(SsoSwitchResponse.serializer(), "{}")
                        processWithDefaults(
                            state = NetworkDataState.Success(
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
                                state = NetworkDataState.Success(
                                    data = data
                                ),
                                onError = AuthenticateSsoErrorHandler(onError),
                                onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                            )
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so it is not reported as a deserialization
                            // failure.
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "💣 Failed to deserialize success to SsoSwitchResponse")
                            // A 2xx body that fails to parse becomes an error that carries only
                            // the HTTP status, for example status 200.
                            val serviceError = BoleroServiceError(status = response.code)
                            serviceRequestHandler.errorHandler?.let {
                                // Session-expired or maintenance errors go only to the global
                                // errorHandler. The return means the SSO error handler neither
                                // clears the session nor calls onError. With no errorHandler set,
                                // every error falls through to processWithDefaults.
                                if (serviceError.isSessionExpiredOrMaintenance()) {
                                    it(serviceError)
                                    return
                                }
                            }
                            processWithDefaults(
                                state = NetworkDataState.Error(serviceError),
                                onError = AuthenticateSsoErrorHandler(onError),

                                onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                            )
                        }
                    }
                }
            } else {
                try {
                    // A non-2xx body is read as the service's own error shape.
                    val boleroError = json.decodeFromString(BoleroServiceError.serializer(), responseBody)
                    // A status given in the body is kept, and the HTTP code fills it only when
                    // missing: a 401 response whose body has no status gets status 401.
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
                        state = NetworkDataState.Error(boleroError),
                        onError = AuthenticateSsoErrorHandler(onError),

                        onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                    )
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure error", e)
                    Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                    // When the error body cannot be parsed, only the HTTP status survives.
                    val serviceError = BoleroServiceError(status = response.code)
                    serviceRequestHandler.errorHandler?.let {
                        if (serviceError.isSessionExpiredOrMaintenance()) {
                            it(serviceError)
                            return
                        }
                    }
                    processWithDefaults(
                        state = NetworkDataState.Error(serviceError),
                        onError = AuthenticateSsoErrorHandler(onError),
                        onSuccess = AuthenticateSsoSuccessHandler(deviceUser, onError, networkScope)
                    )
                }
            }
        } catch (e: MissingFieldException) {
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // The inner catches already take any exception thrown while parsing the body. So this
            // branch is reached only from the request call, the body read or the decoding of "{}"
            // for an empty success body.
            coroutineExceptionHandler.handleException(requestScope.coroutineContext, e)
        } catch (e: CancellationException) {
            // A cancelled request is dropped without reporting.
        } catch (e: Exception) {
            // Any other failure outside the inner try blocks, including a missing body, ends here
            // with the same handler call.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            coroutineExceptionHandler.handleException(requestScope.coroutineContext, e)
        }
    }

    /**
     * Used as the failure path, so a failed switch leaves no stored session behind.
     */
    private inner class AuthenticateSsoErrorHandler(
        private val onError: (suspend (BoleroServiceError) -> Unit)
    ) : suspend (BoleroServiceError) -> Unit {
        override suspend fun invoke(error: BoleroServiceError) {
            // The session is cleared before onError runs, so onError already sees the emptied
            // session.
            sessionProvider.clearSession()
            onError(error)
        }
    }

    /**
     * Success path of the switch. Tokens missing from the response are stored as empty strings,
     * then accounts are requested and a timeout coroutine is started.
     */
    internal inner class AuthenticateSsoSuccessHandler(
        private val deviceUser: DeviceUser,
        private val onError: (suspend (BoleroServiceError) -> Unit),
        private val networkScope: CoroutineScope
    ) : suspend (SsoSwitchResponse) -> Unit {
        override suspend fun invoke(response: SsoSwitchResponse) {
            // The old session is cleared first, so storeSession writes into an empty session.
            sessionProvider.clearSession()
            sessionProvider.storeSession(
                LoginTokenResponse(
                    token = response.token ?: "",
                    profile = response.profile ?: "",
                    bolero3Token = response.bolero3Token ?: ""
                ),
                deviceUser
            )
            // Accounts are requested only after the new session is stored.
            accountProvider.request(false)
            // Launched in networkScope, so invoke returns without waiting. The job is kept in
            // job until the account arrives.
            job = networkScope.launch {
                // Runs with this provider and the caller's onError inside networkScope.
                LoginTokenTimeoutHandler(this@AuthenticationProvider, onError).run()
            }
        }
    }

    /**
     * Set by each successful SSO switch. A later switch replaces the reference without cancelling
     * the earlier job.
     */
    internal var job: Job? = null

    /**
     * Starts the account observers, then sends the challenge request on the given scope and
     * returns at once. The pin answers the challenge; onSuccess gets the user once its account is
     * the session's current account.
     */
    public fun requestChallenge(
        scope: CoroutineScope,
        resources: BoleroResources,
        user: DeviceUser,
        pin: String,
        method: AuthorizationMethod,
        onSuccess: suspend (DeviceUser?) -> Unit,
        onError: suspend (BoleroServiceError?) -> Unit,
    ) {
        // Both observers are launched before the challenge request is sent.
        observeCurrentAccount(scope, resources, user, onSuccess, onError)

        // Computed once and passed into both the challenge and the token request, so both carry
        // the same fingerprint.
        val fingerprint =
            fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        val loginChallengeRequest = LoginChallengeRequest(
            userId = user.userId,
            fingerprint = fingerprint,
            method = method
        )

        // Holds the user, fingerprint, pin and method, and the same instance is given to launch
        // and to the network request.
        val exceptionHandler = RequestChallengeExceptionHandler(
            CoroutineExceptionHandler,
            scope,
            onError,
            this,
            scope,
            user,
            fingerprint,
            pin,
            method,
        )

        // requestChallenge returns once this coroutine is launched, and results arrive through the
        // observers or onError.
        scope.launch(exceptionHandler) {
            requestChallengeNetworkRequest(
                request = serviceRequestHandler,
                networkRequest = loginChallengeRequest,
                exceptionHandler = exceptionHandler,
                networkRequestScope = scope,
                loginTokenScope = scope,
                processError = onError,
                user = user,
                fingerprint = fingerprint,
                pin = pin,
                authorizationMethod = method,
            )
        }
    }

    /**
     * Answers the login challenge with the digipass of the chosen method, stores the new dynamic vector
     * of that method and then requests the login token.
     */
    internal suspend fun requestToken(
        scope: CoroutineScope,
        user: DeviceUser,
        fingerprint: String,
        pin: String,
        authorizationMethod: AuthorizationMethod,
        challenge: LoginChallengeResponse,
        processError: suspend (BoleroServiceError) -> Unit,
    ) {
        // PIN and DIGIPASS share user.digipass, and only BIOMETRIC uses user.biometrics.
        val configuration = when (authorizationMethod) {
            AuthorizationMethod.PIN, AuthorizationMethod.DIGIPASS -> user.digipass
            AuthorizationMethod.BIOMETRIC -> user.biometrics
        }
        // The pin and challenge.number are answered with the configuration chosen above.
        val scannedLoginResponse = digipassProvider.generateLoginResponse(
            configuration,
            pin,
            challenge.number,
        )

        // The new dynamic vector is written back into the same configuration that produced the
        // answer.
        when (authorizationMethod) {
            AuthorizationMethod.PIN, AuthorizationMethod.DIGIPASS -> user.digipass.dynamicVector =
                scannedLoginResponse.dynamicVector

            AuthorizationMethod.BIOMETRIC -> user.biometrics.dynamicVector =
                scannedLoginResponse.dynamicVector
        }
        // The user is stored before the token request is sent, so the updated vector persists even
        // when that request later fails.
        deviceUserStorage.store(user)

        val requestData = LoginTokenRequest(
            method = authorizationMethod,
            userId = user.userId,
            fingerprint = fingerprint,
            response = scannedLoginResponse.challenge
        )
        // Errors from the token coroutine are routed to processError within scope.
        val exceptionHandler = requestTokenExceptionHandler(
            coroutineScope = scope,
            onError = processError,
        )

        // requestToken returns as soon as this coroutine is launched.
        scope.launch(exceptionHandler) {
            requestTokenNetworkRequest(
                serviceRequestHandler = serviceRequestHandler,
                requestData = requestData,
                coroutineExceptionHandler = exceptionHandler,
                coroutineScope = scope,
                onError = processError,
                deviceUser = user,
            )
        }
    }

    /**
     * Sends the SSO switch of the device user: the switched session's tokens are stored and its accounts
     * requested (AuthenticateSsoSuccessHandler); a failure clears the session and goes to onError.
     */
    internal fun authenticateSso(request: NormalServiceRequest<*>, deviceUser: DeviceUser, onError: suspend (BoleroServiceError) -> Unit, scope: CoroutineScope) {
        // The same handler is installed on the launched coroutine and passed into
        // authenticateSsoRequest. Caught exceptions there are reported to it with the launched
        // coroutine's context, which becomes requestScope.
        val handler = AuthenticationProviderAuthenticateSsoNetworkRequest1(CoroutineExceptionHandler.Key, scope, this, onError, scope, deviceUser)
        scope.launch(handler) { authenticateSsoRequest(serviceRequestHandler, request, deviceUser, onError, scope, this, handler) }
    }

    /**
     * Clears cookies first, then the stored session, then the account state, so no credential
     * survives a logout.
     */
    public fun logout() {
        cookieManager.cookieStore.removeAll()
        sessionProvider.clearSession()
        accountProvider.resetState()
    }

    /**
     * Starts two coroutines on the main dispatcher. One forwards account errors to onError, and
     * the other calls onSuccess with the user. Each observer is invoked with its own coroutine
     * scope.
     */
    internal fun observeCurrentAccount(
        coroutineScope: CoroutineScope,
        boleroResources: BoleroResources,
        deviceUser: DeviceUser,
        onSuccess: suspend (DeviceUser?) -> Unit,
        onError: suspend (BoleroServiceError?) -> Unit,
    ) {
        coroutineScope.launch(Dispatchers.Main) {
            CurrentAccountObserver(
                resources = boleroResources,
                provider = this@AuthenticationProvider,
                user = deviceUser,
                onError = onError,
            )(this)
        }

        coroutineScope.launch(Dispatchers.Main) {
            CurrentAccountSuccessObserver(
                provider = this@AuthenticationProvider,
                onSuccess = onSuccess,
                user = deviceUser,
            )(this)
        }
    }
}
