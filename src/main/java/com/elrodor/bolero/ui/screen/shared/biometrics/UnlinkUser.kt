/*
 * Builds a biometric unlink request for the current device user and launches it on the caller's
 * scope, returning without waiting for the network result.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.user.UnlinkAuthorizationMethodRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

public suspend fun BiometricsViewModel.unlinkUser(scope: CoroutineScope) {
    // Without a current device user or a biometric device code, no request is sent.
    val user = accountProvider.getCurrentDeviceUser() ?: return
    val deviceCode = user.biometrics.deviceCode ?: return
    val signature = fingerprintProvider.fingerprint("#9Ugi+=r-JuwVYOGCrDJBS+5!PBbX19IceWJY)USv(+=dgjuZVHkEdRU0JSKZ!f8")
    val unlinkUserRequest = UnlinkAuthorizationMethodRequest(
        method = AuthorizationMethod.BIOMETRIC,
        loginName = user.userId,
        deviceFingerprint = signature,
        deviceCode = deviceCode,
    )
    // The same handler is installed on the launched coroutine and passed into the request, so
    // failures caught inside the request and uncaught ones both reach it.
    val exceptionHandler = unlinkUserExceptionHandler(CoroutineExceptionHandler.Key, scope, user)
    scope.launch(
        exceptionHandler
    ) {
        unlinkUserNetworkRequest(
            serviceRequestHandler,
            unlinkUserRequest,
            exceptionHandler,
            scope,
            user
        )
    }
}
