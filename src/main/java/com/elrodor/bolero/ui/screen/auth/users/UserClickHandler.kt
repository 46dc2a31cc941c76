/*
 * Handles a tap on a user row. It first tracks the selection, then goes to the PIN screen when the
 * view model has no message, and otherwise starts an SSO login in the view model scope.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.data.model.responses.authentication.sso.SsoUsersResponse
import com.elrodor.bolero.data.state.asSuccess

import kotlinx.coroutines.launch

class UserClickHandler(
    private val viewModel: UserOverviewViewModel,
) : (DeviceUser) -> Unit {
    override fun invoke(deviceUser: DeviceUser) {
        viewModel.analyticsProvider.trackUserSelected(deviceUser.userId)

        if (viewModel.message == null) {
            viewModel.navigateToPincode(deviceUser)
        } else {
            // The response is null unless networkState is present and asSuccess yields data. If
            // the data is of another type, the cast throws.
            val ssoUsersResponse =
                viewModel.networkState?.asSuccess()?.data as SsoUsersResponse?
            viewModel.viewModelScope.launch {
                viewModel.loginUserWithSso(ssoUsersResponse, deviceUser)
            }
        }
    }
}
