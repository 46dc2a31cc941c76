/*
 * Keeps the device users and public service announcements shown on the user overview screen.
 * showLocalUsers fills localUsers from deviceUserStorage, and both it and onUserUnlinked navigate
 * to the landing screen when no users are left. fetchPublicServiceAnnouncements launches in
 * viewModelScope and runs the request, which sets networkState to Loading and then to Success or
 * Error, or hands session-expired and maintenance errors to the request handler's errorHandler.
 * Only a Success state is then passed to AnnouncementsHandler. controls must be assigned before
 * any navigating or dialog-dismissing method runs.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.data.model.requests.normal.alerts.PublicServiceAnnouncementsRequest
import com.elrodor.bolero.data.model.responses.alerts.Announcement
import com.elrodor.bolero.data.model.responses.alerts.PublicServiceAnnouncementsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.util.ext.navigateSafely
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

class UserOverviewViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val deviceUserStorage: DeviceUserStorage,
    val fingerprintProvider: FingerprintProvider,
    val authenticationProvider: AuthenticationProvider,
    val analyticsProvider: AnalyticsProvider,
) : ViewModel() {
    /**
     * Because this is lateinit, reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    var authViewModel: AuthViewModel? = null
    /**
     * This is written during the request and read right after it returns in
     * fetchPublicServiceAnnouncements.
     */
    var networkState: NetworkDataState<PublicServiceAnnouncementsResponse>? = null
    var message: String? = null
    var ssoDestination: SsoDestination? = null

    /**
     * These are Compose snapshot lists, so adding or removing items updates the screen that reads
     * them.
     */
    val localUsers = mutableStateListOf<DeviceUser>()
    val announcements = mutableStateListOf<Announcement>()

    // Removes the user locally and from storage; falls back to the landing screen when none remain.
    internal suspend fun onUserUnlinked(deviceUser: DeviceUser) {
        localUsers.remove(deviceUser)
        deviceUserStorage.remove(deviceUser)
        controls.dialogController.dismiss()
        // The check uses the in-memory list after the removal. For example, with two users,
        // unlinking one leaves one, and the screen stays.
        if (localUsers.isEmpty()) {
            controls.navController.navigateSafely(AuthDestination.Landing)
        }
    }

    internal suspend fun showLocalUsers() {
        val deviceUsers = deviceUserStorage.getUsers()
        if (deviceUsers.isEmpty()) {
            controls.navController.navigateSafely(AuthDestination.Landing)
            return
        }
        // Clearing before adding keeps repeated calls from listing the same users twice.
        localUsers.clear()
        localUsers += deviceUsers
    }
    fun navigateToPincode(deviceUser: DeviceUser) = controls.navController.navigate(AuthDestination.Pincode(deviceUser.userId))

    /**
     * Loads the public service announcements and shows the ones not shown yet; a failed request
     * leaves an error state.
     */
    fun fetchPublicServiceAnnouncements() {
        val scope = viewModelScope
        // The same handler is both the coroutine's context element and the target of failures
        // caught inside the request, so both kinds of failure end in one place.
        val exceptionHandler = AnnouncementsNetworkRequestExceptionHandler(CoroutineExceptionHandler, scope, this)
        scope.launch(exceptionHandler) {
            requestPublicServiceAnnouncements(PublicServiceAnnouncementsRequest(), exceptionHandler, scope)
            (networkState as? NetworkDataState.Success)?.let { AnnouncementsHandler(this@UserOverviewViewModel)(it.data) }
        }
    }

    // Runs the announcements request and pushes every resulting state to the screen.
    private suspend fun requestPublicServiceAnnouncements(
        request: NormalServiceRequest<*>,
        exceptionHandler: CoroutineExceptionHandler,
        coroutineScope: CoroutineScope,
    ) {
        // Loading is set before the call, so a state that is never replaced later stays Loading.
        networkState = NetworkDataState.Loading
        try {
            val response = serviceRequestHandler.normalDispatcher.request(request)
            val json = serviceRequestHandler.json
            // The body is read once, before the status check, so both branches work from the same
            // text.
            val rawText = response.body!!.string()
            if (response.isSuccessful) {
                when {
                    rawText.isEmpty() -> {
                        // An empty success body is decoded as an empty JSON object rather than
                        // being treated as invalid input.
                        val result = json.decodeFromString<PublicServiceAnnouncementsResponse>(EmptyObjectResponse)
                        networkState = NetworkDataState.Success(result)
                    }
                    else -> try {
                        val result = json.decodeFromString<PublicServiceAnnouncementsResponse>(rawText)
                        networkState = NetworkDataState.Success(result)
                    } catch (cancellation: CancellationException) {
                        throw cancellation
                    } catch (success: Exception) {
                        Dynatrace.reportError("Deserialization failure success", success)
                        Timber.d(success, "💣 Failed to deserialize success to PublicServiceAnnouncementsResponse")
                        // An unreadable success body is reported like an unreadable error body,
                        // with only the HTTP status.
                        val error = BoleroServiceError(status = response.code)
                        reportServiceError(error)
                    }
                }
            } else {
                try {
                    val error = json.decodeFromString<BoleroServiceError>(rawText)
                    // A status in the body wins, and the HTTP code fills it only when the body has
                    // none. For example, {"status":null} with a 503 response gives status 503.
                    if (error.status == null) {
                        error.status = response.code
                    }
                    reportServiceError(error)
                } catch (errorException: Exception) {
                    Dynatrace.reportError("Deserialization failure error", errorException)
                    Timber.d(errorException, "💣 Failed to deserialize error to BoleroServiceError")
                    // An unreadable error body is still reported, with only the HTTP status.
                    reportServiceError(BoleroServiceError(status = response.code))
                }
            }
        } catch (e: MissingFieldException) {
            // This can be reached when decoding the empty-object fallback fails because the
            // response type requires a field.
            Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
            exceptionHandler.handleException(coroutineScope.coroutineContext, e)
        } catch (c: CancellationException) {
        } catch (e: Exception) {
            Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
            exceptionHandler.handleException(coroutineScope.coroutineContext, e)
        }
    }
    private suspend fun reportServiceError(error: BoleroServiceError) {
        // Session-expired and maintenance errors go to the shared handler, not to this screen's
        // state. In that case networkState keeps its Loading value.
        if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            serviceRequestHandler.errorHandler?.invoke(error)
        } else {
            networkState = NetworkDataState.Error(error)
        }
    }
}
/**
 * This is the substitute text decoded when a successful response has an empty body.
 */
private const val EmptyObjectResponse: String = "{}"
