/*
 * Runs the itsme flow for a typed six-character user id in two network round trips.
 * onSubmitClicked stores the user and asks the backend for a redirect URL; performItsmeRedirect
 * opens that URL and sets step to ITSME_PENDING. The itsme answer later comes in as a URI on
 * itsmeCallback.events. observeItsmeCallback reads its code and state, or its error, and calls
 * requestItsmeActivation, which sends them with a device fingerprint and registers the user with
 * the PIN method on success. Both request methods handle responses the same way and pass thrown
 * exceptions to their own CoroutineExceptionHandler, which reports an error state.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.itsme.ItsmeActivationRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.itsme.ItsmeRedirectRequest
import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.model.responses.authentication.itsme.ItsmeRedirectResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.ui.screen.auth.authentication.methods.BaseAuthenticationMethodViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallback
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class AuthenticationItsmeViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val fingerprintProvider: FingerprintProvider,
    authenticationProvider: AuthenticationProvider,
    digipassProvider: DigipassProvider,
    userStorage: DeviceUserStorage,
    val itsmeCallback: ItsmeCallback,
) : BaseAuthenticationMethodViewModel(
    serviceRequestHandler,
    authenticationProvider,
    digipassProvider,
    userStorage,
) {
    /**
     * Holds the raw input, spaces included; isSubmitEnabled and onSubmitClicked both strip spaces
     * from it before use.
     */
    val textFieldState = mutableStateOf(TextFieldValue())
    /**
     * Recomputed whenever textFieldState changes. Only plain spaces are removed, so "123 456"
     * becomes "123456", which has length 6 and enables submit, while "12345" or "1234567" leaves
     * it disabled.
     */
    val isSubmitEnabled by derivedStateOf { textFieldState.value.text.replace(" ", "").length == 6 }

    /**
     * Must be collecting for the callback URI to be handled. Because collectLatest is used, a new
     * URI cancels the handling of the previous one if that handling is still suspended.
     */
    suspend fun observeItsmeCallback(
        screenControls: ScreenControls,
    ) {
        // Properties are copied into locals because mutable properties cannot be smart-cast, so
        // the null check below would not narrow them otherwise.
        itsmeCallback.events.collectLatest { uri ->
            val controls = controls
            val navigator = navigator
            val onAuthenticationSuccess = onAuthenticationSuccess
            val user = user
            // If any shared state or the URI is missing, the error is shown through the
            // screenControls argument, because controls itself may be null. Only this event is
            // dropped; collection goes on.
            if (controls == null || navigator == null || onAuthenticationSuccess == null || user == null || uri == null) {
                screenControls.messageController.show(
                    BoleroMessage.Error(
                        description = screenControls.resources.getString(2131821008),
                    ),
                )
                // Returns from this lambda only, so later callback URIs are still processed.
                return@collectLatest
            }

            // The loading dialog stays up until onError dismisses it or the activation request
            // finishes.
            controls.loadingController.showDialog(controls.resources.getString(2131821012))

            // A successful redirect needs both code and state; they go unchanged into the
            // activation request.
            val onRedirect: (String, String) -> Unit = { code, state ->
                requestItsmeActivation(code, state)
            }
            // Each failure branch below uses this path: it closes the loading dialog, then shows
            // the mapped message.
            val onError: (BoleroServiceError) -> Unit = {
                controls.loadingController.dismissDialog()
                controls.messageController.show(
                    it.toBoleroMessage(
                        resources = controls.resources,
                    ),
                )
            }

            // A non-empty error parameter takes precedence over code and state. For example,
            // "?code=abc&state=xyz" activates with ("abc", "xyz"), while "?code=abc" without a
            // state shows the generic error.
            val error = uri.getQueryParameter("error")
            if (error.isNullOrEmpty()) {
                val code = uri.getQueryParameter("code")
                val state = uri.getQueryParameter("state")
                if (code != null && state != null) {
                    onRedirect(code, state)
                } else {
                    onError(
                        BoleroServiceError(
                            message = controls.resources.getString(2131821008),
                        ),
                    )
                }
            } else {
                // Only "access_denied" gets its own message; every other error value falls back to
                // the generic one.
                when (error) {
                    "access_denied" -> {
                        onError(
                            BoleroServiceError(
                                message = controls.resources.getString(2131821004),
                            ),
                        )
                    }

                    else -> {
                        onError(
                            BoleroServiceError(
                                message = controls.resources.getString(2131821008),
                            ),
                        )
                    }
                }
            }
        }
    }

    /**
     * Asks the backend for the itsme registration page of the typed user id and opens it; the
     * answer comes back through observeItsmeCallback.
     */
    fun onSubmitClicked() {
        // Spaces are removed before trim, so trim only drops other leading or trailing whitespace.
        // The user is stored on the view model because the callback and activation steps read it
        // later.
        val user = DeviceUser(textFieldState.value.text.replace(" ", "").trim())
        this.user = user
        val scope = viewModelScope
        // The same handler is both installed in the coroutine context and passed into
        // performItsmeRedirect, so caught and uncaught failures are reported through one path.
        val handler = ItsmeRedirectExceptionHandler(CoroutineExceptionHandler.Key, scope, this)
        scope.launch(handler) {
            performItsmeRedirect(serviceRequestHandler, ItsmeRedirectRequest(user.userId), handler, scope)
        }
    }

    private fun requestItsmeActivation(code: String, state: String) {
        // The fingerprint is sent in the request, given to the exception handler and stored as
        // deviceId on registration. All three must get this same value.
        val fingerprint = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        val scope = viewModelScope
        val handler = ItsmeActivationExceptionHandler(CoroutineExceptionHandler.Key, scope, this, fingerprint)
        // user was set in onSubmitClicked and checked non-null in observeItsmeCallback before this
        // is reached.
        val request = ItsmeActivationRequest(user.userId, fingerprint, user.deviceName, code, state)
        scope.launch(handler) {
            // PIN is the authorization method recorded for the registered user; the activation
            // exception handler also fixes it to PIN.
            performItsmeActivation(serviceRequestHandler, request, handler, scope, fingerprint, AuthorizationMethod.PIN)
        }
    }

    /**
     * The shape mirrors performItsmeRedirect: publish Loading, send the request, then decode
     * either a DigipassActivationResponse or a BoleroServiceError depending on the HTTP result,
     * and hand the outcome to processWithDefaults.
     */
    private suspend inline fun performItsmeActivation(
        requestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler,
        scope: CoroutineScope,
        deviceFingerprint: String,
        authenticationMethod: AuthorizationMethod,
    ) {
        // Assumes controls is still set, as checked at the start of observeItsmeCallback.
        val onError: suspend (BoleroServiceError) -> Unit = {
            controls!!.loadingController.dismissDialog()

            controls!!.messageController.show(
                it.toBoleroMessage(
                    resources = controls!!.resources,
                ),
            )
        }

        // Registration uses the fingerprint as the device id and the method passed in by the
        // caller.
        val onSuccess: suspend (DigipassActivationResponse) -> Unit = {
            registerUser(
                userId = user!!.userId,
                deviceId = deviceFingerprint,
                method = authenticationMethod,
                digipassActivationResponse = it,
            )
        }

        // Loading is published before the request is sent, so the state goes from Loading to
        // Success or Error.
        NetworkDataState.Loading.processWithDefaults(onError, onSuccess)
        try {
            val response = requestHandler.normalDispatcher.request(request)
            val json = requestHandler.json
            // The body is read once into text and reused by both branches. A null body throws
            // here, and the outer generic catch passes it to the exception handler.
            val responseText = response.body!!.string()

            when (response.isSuccessful) {
                true -> {
                    // An empty body is decoded as an empty JSON object
                    if (responseText.isEmpty()) {
                        val data = json.decodeFromString(
                            DigipassActivationResponse.serializer(),
                            "{}",
                        )
                        NetworkDataState.Success(data).processWithDefaults(
                            onError,
                            onSuccess,
                        )
                    } else {
                        // Only the decode is tried here; a failure in onSuccess reaches the outer
                        // catch.
                        val data = try {
                            json.decodeFromString(
                                DigipassActivationResponse.serializer(),
                                responseText,
                            )
                        } catch (e: CancellationException) {
                            // Rethrown so that cancellation is not reported as a decode failure;
                            // it then reaches the outer CancellationException catch.
                            throw e
                        } catch (e: Exception) {
                            // A success status with an undecodable body becomes an error that
                            // carries only the HTTP status code.
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "💣 Failed to deserialize success to DigipassActivationResponse")
                            val boleroError = BoleroServiceError(
                                status = response.code,
                            )
                            // The shared errorHandler is used only when it exists and the error
                            // counts as session-expired or maintenance; otherwise the error is
                            // shown on this screen.
                            if (requestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                                requestHandler.errorHandler?.invoke(
                                    boleroError,
                                )
                            } else {
                                NetworkDataState.Error<DigipassActivationResponse>(boleroError).processWithDefaults(
                                    onError,
                                    onSuccess,
                                )
                            }
                            // Returning null makes the check below skip the success path after the
                            // error has been handled.
                            null
                        }
                        if (data != null) {
                            NetworkDataState.Success(data).processWithDefaults(
                                onError,
                                onSuccess,
                            )
                        }
                    }
                }

                false -> {
                    try {
                        // A failed response is expected to carry a BoleroServiceError body.
                        val error = json.decodeFromString(
                            BoleroServiceError.serializer(),
                            responseText,
                        )
                        // The HTTP code fills a missing status, so a 500 response whose body has
                        // no status is classified as status 500.
                        if (error.status == null) {
                            error.status = response.code
                        }
                        if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            requestHandler.errorHandler?.invoke(
                                error,
                            )
                        } else {
                            NetworkDataState.Error<DigipassActivationResponse>(error).processWithDefaults(
                                onError,
                                onSuccess,
                            )
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // An undecodable error body, or an empty one, still produces an error
                        // carrying the HTTP status code.
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                        val boleroError = BoleroServiceError(
                            status = response.code,
                        )
                        if (requestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                            requestHandler.errorHandler?.invoke(
                                boleroError,
                            )
                        } else {
                            NetworkDataState.Error<DigipassActivationResponse>(boleroError).processWithDefaults(
                                onError,
                                onSuccess,
                            )
                        }
                    }
                }
            }
        } catch (e: MissingFieldException) {
            // MissingFieldException must be caught before the generic Exception branch to get its
            // own log line; both branches then report through the exception handler.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            // This calls the handler directly, so it launches its own coroutine to publish the
            // error state.
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation is ignored
        } catch (e: Exception) {
            // Any other failure lands here, including network exceptions and exceptions thrown
            // from onSuccess.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * Same response handling as performItsmeActivation, but it decodes ItsmeRedirectResponse and
     * navigates instead of registering.
     */
    private suspend inline fun performItsmeRedirect(
        requestHandler: ServiceRequestHandler,
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler,
        scope: CoroutineScope,
    ) {
        val onError: suspend (BoleroServiceError) -> Unit = {
            controls!!.loadingController.dismissDialog()

            controls!!.messageController.show(
                it.toBoleroMessage(
                    resources = controls!!.resources,
                ),
            )
        }

        // After the browser or app opens, the step moves to ITSME_PENDING; the flow then waits for
        // observeItsmeCallback to receive the URI.
        val onSuccess: suspend (ItsmeRedirectResponse) -> Unit = {
            controls!!.loadingController.dismissDialog()

            navigator!!.navigateTo(it.redirectUrl)

            step = AuthenticationStep.ITSME_PENDING
        }

        // Published before the request, as in the activation path.
        NetworkDataState.Loading.processWithDefaults(onError, onSuccess)
        try {
            val response = requestHandler.normalDispatcher.request(request)
            val json = requestHandler.json
            val responseText = response.body!!.string()

            when (response.isSuccessful) {
                true -> {
                    // An empty body is decoded as an empty JSON object
                    if (responseText.isEmpty()) {
                        val data = json.decodeFromString(
                            ItsmeRedirectResponse.serializer(),
                            "{}",
                        )
                        NetworkDataState.Success(data).processWithDefaults(
                            onError,
                            onSuccess,
                        )
                    } else {
                        // Unlike the activation path, this try also covers processWithDefaults. An
                        // exception thrown from onSuccess here is therefore handled as a decode
                        // failure and reported with only the HTTP status.
                        try {
                            val data = json.decodeFromString(
                                ItsmeRedirectResponse.serializer(),
                                responseText,
                            )
                            NetworkDataState.Success(data).processWithDefaults(
                                onError,
                                onSuccess,
                            )
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            Dynatrace.reportError("Deserialization failure success", e)
                            Timber.d(e, "💣 Failed to deserialize success to ItsmeRedirectResponse")
                            val boleroError = BoleroServiceError(
                                status = response.code,
                            )
                            if (requestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                                requestHandler.errorHandler?.invoke(
                                    boleroError,
                                )
                            } else {
                                NetworkDataState.Error<ItsmeRedirectResponse>(boleroError).processWithDefaults(
                                    onError,
                                    onSuccess,
                                )
                            }
                        }
                    }
                }

                false -> {
                    try {
                        val error = json.decodeFromString(
                            BoleroServiceError.serializer(),
                            responseText,
                        )
                        // Fills a missing status from the HTTP code, as in the activation path.
                        if (error.status == null) {
                            error.status = response.code
                        }
                        if (requestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                            requestHandler.errorHandler?.invoke(
                                error,
                            )
                        } else {
                            NetworkDataState.Error<ItsmeRedirectResponse>(error).processWithDefaults(
                                onError,
                                onSuccess,
                            )
                        }
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        // An undecodable or empty error body still yields an error with the HTTP
                        // status code.
                        Dynatrace.reportError("Deserialization failure error", e)
                        Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                        val boleroError = BoleroServiceError(
                            status = response.code,
                        )
                        if (requestHandler.errorHandler != null && boleroError.isSessionExpiredOrMaintenance()) {
                            requestHandler.errorHandler?.invoke(
                                boleroError,
                            )
                        } else {
                            NetworkDataState.Error<ItsmeRedirectResponse>(boleroError).processWithDefaults(
                                onError,
                                onSuccess,
                            )
                        }
                    }
                }
            }
        } catch (e: MissingFieldException) {
            // Caught ahead of the generic Exception branch so it gets its own log line before
            // being reported.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        } catch (e: CancellationException) {
            // Cancellation is ignored
        } catch (e: Exception) {
            // Network failures and other unexpected exceptions end up here.
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(scope.coroutineContext, e)
        }
    }

    /**
     * Handles failures of the activation request. It is used both as a context element for
     * uncaught exceptions and as a direct call from the catch blocks.
     */
    class ItsmeActivationExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val scope: CoroutineScope,
        private val viewModel: AuthenticationItsmeViewModel,
        private val deviceFingerprint: String,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        /**
         * Matches the PIN method that requestItsmeActivation passes, so both paths build the same
         * onSuccess.
         */
        private val authMethod = AuthorizationMethod.PIN
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "NetworkRequest failed")
            // handleException cannot suspend, so the state update runs in a new coroutine in the
            // view model's scope.
            scope.launch {
                with(viewModel) {
                    // These callbacks repeat those of performItsmeActivation, so the error state
                    // takes the same processWithDefaults path.
                    val onError: suspend (BoleroServiceError) -> Unit = {
                        controls!!.loadingController.dismissDialog()

                        controls!!.messageController.show(
                            it.toBoleroMessage(
                                resources = controls!!.resources,
                            ),
                        )
                    }

                    val onSuccess: suspend (DigipassActivationResponse) -> Unit = {
                        registerUser(
                            userId = user!!.userId,
                            deviceId = deviceFingerprint,
                            method = authMethod,
                            digipassActivationResponse = it,
                        )
                    }

                    // No service error is available here, so Error is created with null.
                    NetworkDataState.Error<DigipassActivationResponse>(null).processWithDefaults(
                        onError,
                        onSuccess,
                    )
                }
            }
        }
    }

    /** The coroutine of an activation request: sends it through performItsmeActivation. */
    class ItsmeActivationRequestCoroutine(
        private val requestHandler: ServiceRequestHandler,
        private val request: NormalServiceRequest<*>,
        private val exceptionHandler: CoroutineExceptionHandler,
        private val scope: CoroutineScope,
        private val viewModel: AuthenticationItsmeViewModel,
        private val deviceFingerprint: String,
        private val authenticationMethod: AuthorizationMethod,
    ) : suspend (CoroutineScope) -> Unit {
        /**
         * The coroutine scope argument p1 is ignored; performItsmeActivation is run with the scope
         * given to the constructor.
         */
        override suspend fun invoke(p1: CoroutineScope) = viewModel.performItsmeActivation(
            requestHandler, request, exceptionHandler, scope, deviceFingerprint, authenticationMethod,
        )
    }

    /**
     * Handles failures of the redirect request the same way ItsmeActivationExceptionHandler does,
     * but with ItsmeRedirectResponse callbacks.
     */
    class ItsmeRedirectExceptionHandler(
        key: CoroutineExceptionHandler.Key,
        private val scope: CoroutineScope,
        private val viewModel: AuthenticationItsmeViewModel,
    ) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            Timber.d(exception, "NetworkRequest failed")
            // Launched in a new coroutine because handleException itself cannot suspend.
            scope.launch {
                with(viewModel) {
                    val onError: suspend (BoleroServiceError) -> Unit = {
                        controls!!.loadingController.dismissDialog()

                        controls!!.messageController.show(
                            it.toBoleroMessage(
                                resources = controls!!.resources,
                            ),
                        )
                    }

                    val onSuccess: suspend (ItsmeRedirectResponse) -> Unit = {
                        controls!!.loadingController.dismissDialog()

                        navigator!!.navigateTo(it.redirectUrl)

                        step = AuthenticationStep.ITSME_PENDING
                    }

                    // Publishes an error with no service error attached, so onError receives
                    // whatever processWithDefaults supplies for a null error.
                    NetworkDataState.Error<ItsmeRedirectResponse>(null).processWithDefaults(
                        onError,
                        onSuccess,
                    )
                }
            }
        }
    }

    companion object
}
