/*
 * Switches the app to an SSO session for one device user, or sends that user to pincode entry. A
 * null response goes straight to pincode. Otherwise the SSO tokens are wrapped in a
 * LoginTokenResponse. An account observer is registered, the session is stored, and only then is
 * the SSO switch requested. A successful account lookup selects the user on authViewModel with
 * ssoDestination. Any error sends the user to pincode.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.authorization.sso.SsoSwitchRequest
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.onespan.model.DeviceUser
import kotlinx.coroutines.launch

internal fun UserOverviewViewModel.loginUserWithSso(
    ssoUsersResponse: SsoUsersResponse?,
    user: DeviceUser
) {
    viewModelScope.launch {
        controls.loadingController.showDialog()

        // Without SSO data there are no tokens to store, so the user must authenticate with a
        // pincode instead.
        if (ssoUsersResponse == null) {
            controls.loadingController.dismissDialog()
            navigateToPincode(user)
            return@launch
        }

        val scope = viewModelScope
        // Missing token fields become empty strings rather than nulls.
        val loginResponse = LoginTokenResponse(
            token = ssoUsersResponse.token ?: "",
            bolero3Token = ssoUsersResponse.bolero3Token ?: "",
            profile = ssoUsersResponse.profile ?: "",
        )

        // If the observer reports no user, the user passed in is selected instead.
        val onDeviceLogin: suspend (DeviceUser?) -> Unit = {
            controls.loadingController.dismissDialog()
            authViewModel?.selectDeviceUser(
                user = it ?: user,
                destination = ssoDestination
            )
        }
        // The error value is not inspected; every failure leads to pincode entry for the same
        // user.
        val onVerify: suspend (BoleroServiceError?) -> Unit = {
            controls.loadingController.dismissDialog()
            navigateToPincode(user)
        }

        // The observer is registered before storeSession and authenticateSso, so it is already in
        // place when they run.
        authenticationProvider.observeCurrentAccount(
            coroutineScope = scope,
            boleroResources = controls.resources,
            deviceUser = user,
            onError = onVerify,
            onSuccess = onDeviceLogin
        )
        authenticationProvider.sessionProvider.storeSession(loginResponse, user)

        //Request the sso switch for the user
        val request = SsoSwitchRequest(
            user = user.userId,
            deviceFingerprint = authenticationProvider.fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        )
        // The provider stores the switched session's tokens and requests its accounts, which the
        // account observer above picks up; a failure goes to onVerify.
        authenticationProvider.authenticateSso(request, user, { onVerify(it) }, scope)
    }
}
