/*
 * Decides which device users the overview lists, either the plain local list or the users linked
 * to an SSO login. With no message it falls straight back to showLocalUsers. With a message it
 * shows the loader and suspends on an SSO users request until that request resumes with a state.
 * It then matches the returned logins against the users stored on the device. No match shows an
 * error and the local list. One match is handed to loginUserWithSso. Several matches replace
 * localUsers, and a request error clears ssoDestination before the local list is shown.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.requests.normal.authorization.sso.SsoUsersRequest
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal fun UserOverviewViewModel.loadUsers() {
    viewModelScope.launch {
        // A null or empty message means there is no SSO request to resolve, so the loader is never
        // shown on this path.
        if (message.isNullOrEmpty()) {
            showLocalUsers()
            return@launch
        }

        //Display the loader until the request is finished or the user switch is complete
        controls.loadingController.showDialog()

        //Perform the request
        val requestId = message
        // message is read again here; a null requestId gives a null state, which the else branch
        // turns into an empty match list and the no-linked-users error.
        val ssoState = if (requestId == null) {
            null
        } else {
            // The launch body stays suspended here until SsoUsersRequestLambda or
            // SsoNetworkExceptionHandler, which both hold the continuation, resume it with a
            // state.
            suspendCancellableCoroutine<NetworkDataState<SsoUsersResponse>> { continuation ->
                val request = SsoUsersRequest(
                    token = requestId,
                    deviceFingerprint = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
                )
                val exceptionHandler = SsoNetworkExceptionHandler(viewModelScope, continuation)
                viewModelScope.launch(exceptionHandler) {
                    SsoUsersRequestLambda(serviceRequestHandler, request, exceptionHandler, viewModelScope, continuation).invoke()
                }
            }
        }

        //Process the result
        when (val result = ssoState) {
            is NetworkDataState.Error -> {
                controls.loadingController.dismissDialog()
                // Falls back to the generic error string when the error carries no message.
                val errorMessage =
                    result.error?.message ?: controls.resources.getString(R.string.error)
                controls.messageController.show(
                    BoleroMessage.Error(
                        errorMessage
                    )
                )

                ssoDestination = null //Clear the destination
                showLocalUsers()
            }

            else -> {
                // Any state that is not a success, including null, gives a null response and so
                // null login ids.
                val ssoUsersResponse =
                    result?.asSuccess()?.data as SsoUsersResponse?
                val ssoUserIds = ssoUsersResponse?.logins?.map { it.login }
                // A null id list makes every contains check false, so nothing matches. distinctBy
                // keeps the first device user per userId: logins [a, b] against device users a, a,
                // c leave only a, which takes the single-user path.
                val filteredUsers = deviceUserStorage.getUsers().filter {
                    ssoUserIds?.contains(it.userId) == true
                }.distinctBy { it.userId }

                //If there are no users on the device that match the accounts linked to the sso account:
                // Display an error and show normal login
                if (filteredUsers.isEmpty()) {
                    controls.loadingController.dismissDialog()
                    controls.messageController.show(
                        BoleroMessage.Error(
                            controls.resources.getString(
                                R.string.splash_networkErrorNoLinkedUsers
                            )
                        )
                    )

                    ssoDestination = null //Clear the destination
                    showLocalUsers()
                    return@launch
                }

                //If there is exactly one matching user on the device, log them in automatically
                if (filteredUsers.size == 1) {
                    // The loader is left showing here, because loginUserWithSso shows it again and
                    // dismisses it on every outcome.
                    val user = filteredUsers.first()
                    localUsers.clear()
                    localUsers.add(user)

                    //Login
                    loginUserWithSso(ssoUsersResponse, user)
                    return@launch
                }

                //Show all matching users
                controls.loadingController.dismissDialog()
                // localUsers is cleared before it is refilled, so users that did not match drop
                // out of the overview.
                val fetchedUsers = filteredUsers
                localUsers.clear()
                localUsers.addAll(fetchedUsers)
            }
        }
    }
}
