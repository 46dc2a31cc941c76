package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.login.LoginChallengeRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.login.LoginTokenRequest
import com.elrodor.bolero.data.model.responses.authentication.login.LoginChallengeResponse
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.u_2

/**
 * Provides the network calls to authenticate a device user and to log out.
 */
public class AuthenticationProvider(
    private val cookieManager: BoleroCookieManager,
    private val serviceRequestHandler: ServiceRequestHandler,
    private val sessionProvider: SessionProvider,
    private val accountProvider: AccountProvider,
    private val deviceUserStorage: DeviceUserStorage,
    private val digipassProvider: DigipassProvider,
    private val fingerprintProvider: FingerprintProvider,
) {

    private var job: u_2? = null

    /**
     * Starts the account observers, then sends the challenge request on the given scope and
     * returns at once. The challenge request uses deviceUser.userId; the userId parameter only
     * goes to the handler and the network call.
     */
    public fun requestChallenge(
        coroutineScope: CoroutineScope,
        boleroResources: BoleroResources,
        deviceUser: DeviceUser,
        userId: String,
        method: AuthorizationMethod,
        loading: suspend (Boolean) -> Unit,
        onError: suspend (String) -> Unit,
    ) {
        observeCurrentAccount(coroutineScope, boleroResources, deviceUser, onError, loading)

        // Computed once and passed to the request, the handler and the network call, so all of
        // them carry the same fingerprint.
        val fingerprint =
            fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        val loginChallengeRequest = LoginChallengeRequest(
            userId = deviceUser.userId,
            fingerprint = fingerprint,
            method = method
        )

        // The same handler is installed on the coroutine and handed to the request, so a failure
        // thrown there and one reported by the request end up in one place.
        val exceptionHandler = requestChallengeExceptionHandler(
            coroutineScope = coroutineScope,
            onError = onError,
            deviceUser = deviceUser,
            fingerprint = fingerprint,
            userId = userId,
            method = method,
        )

        coroutineScope.launch(exceptionHandler) {
            requestChallengeNetworkRequest(
                serviceRequestHandler = serviceRequestHandler,
                requestData = loginChallengeRequest,
                coroutineExceptionHandler = exceptionHandler,
                coroutineScope = coroutineScope,
                onError = onError,
                deviceUser = deviceUser,
                fingerprint = fingerprint,
                userId = userId,
                method = method,
            )
        }
    }

    /**
     * Answers the login challenge with the digipass of the chosen method, stores the new dynamic vector
     * of that method and then requests the login token.
     */
    public suspend fun requestToken(
        coroutineScope: CoroutineScope,
        deviceUser: DeviceUser,
        fingerprint: String,
        userId: String,
        method: AuthorizationMethod,
        loginChallengeResponse: LoginChallengeResponse,
        onError: suspend (String) -> Unit,
    ) {
        // Exhaustive over AuthorizationMethod, so a new method won't compile here until it is
        // given a configuration.
        val configuration = when (method) {
            AuthorizationMethod.DIGIPASS -> deviceUser.digipass
            AuthorizationMethod.BIOMETIC -> deviceUser.biometrics
        }
        val scannedLoginResponse = digipassProvider.login(
            configuration,
            userId,
            loginChallengeResponse.number,
        )

        // The new dynamic vector goes back onto the configuration that answered the challenge, not
        // onto the other one.
        when (method) {
            AuthorizationMethod.DIGIPASS -> deviceUser.digipass.dynamicVector =
                scannedLoginResponse.dynamicVector

            AuthorizationMethod.BIOMETIC -> deviceUser.biometrics.dynamicVector =
                scannedLoginResponse.dynamicVector
        }
        // Stored before the token request is launched, so the updated vector is kept even when
        // that request fails.
        deviceUserStorage.store(deviceUser)

        val requestData = LoginTokenRequest(
            method = method,
            userId = deviceUser.userId,
            fingerprint = fingerprint,
            response = scannedLoginResponse.challenge
        )
        val exceptionHandler = requestTokenExceptionHandler(
            coroutineScope = coroutineScope,
            onError = onError,
            deviceUser = deviceUser,
        )

        // Launched, not awaited: requestToken returns before the token response arrives.
        coroutineScope.launch(exceptionHandler) {
            requestTokenNetworkRequest(
                serviceRequestHandler = serviceRequestHandler,
                requestData = requestData,
                coroutineExceptionHandler = exceptionHandler,
                coroutineScope = coroutineScope,
                onError = onError,
                deviceUser = deviceUser,
            )
        }
    }

    /**
     * Clears cookies, session and account state locally; no network call is made.
     */
    public fun logout() {
        cookieManager.cookieStore.removeAll()
        sessionProvider.clearSession()
        accountProvider.resetState()
    }

    private fun observeCurrentAccount(
        coroutineScope: CoroutineScope,
        boleroResources: BoleroResources,
        deviceUser: DeviceUser,
        onError: suspend (String) -> Unit,
        loading: suspend (Boolean) -> Unit,
    ) {
        // Each observer gets its own coroutine as scope and runs on Main, so both stop when the
        // caller's scope is cancelled.
        coroutineScope.launch(Dispatchers.Main) {
            observeCurrentAccountUser(
                boleroResources = boleroResources,
                deviceUser = deviceUser,
                coroutineScope = this,
                onError = onError,
            )
        }

        coroutineScope.launch(Dispatchers.Main) {
            observeCurrentAccountSession(
                coroutineScope = this,
                loading = loading,
                deviceUser = deviceUser,
            )
        }
    }
}
