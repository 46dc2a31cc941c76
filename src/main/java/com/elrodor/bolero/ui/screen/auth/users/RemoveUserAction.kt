/*
 * Removes a device user after confirmation. It records the analytics event and dismisses the
 * dialog, then builds the unlink request for the PIN method and sends it in the view model scope.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.user.UnlinkAuthorizationMethodRequest
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

class RemoveUserAction(
    private val controls: ScreenControls,
    private val dialog: BoleroComposeDialog,
    private val viewModel: UserOverviewViewModel,
    private val user: DeviceUser,
) : () -> Unit {
    override fun invoke() {
        controls.analyticsProvider.track(AnalyticsEvent.DeleteUserEvent())
        dialog.dismiss()
        val scope = viewModel.viewModelScope
        val fingerprint = viewModel.fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
        // The request is built before launching, so a missing key fails right away
        val request = UnlinkAuthorizationMethodRequest(
            method = AuthorizationMethod.PIN,
            loginName = user.userId,
            deviceFingerprint = fingerprint,
            deviceCode = user.digipass.deviceCode!!,
        )
        // The exception handler ignores every error, so a failed request ends silently and the
        // user stays in the list.
        scope.launch(CoroutineExceptionHandler { _, _ -> }) {
            viewModel.serviceRequestHandler.normalDispatcher.request(request)
            // This runs only if request returns without throwing, so onUserUnlinked is reached
            // only after the server call has completed.
            UserUnlinkedCallback(user, viewModel).invoke(Unit)
        }
    }
}
