/*
 * Opens the shared signing destination and hands its outcome back to a waiting screen through
 * saved state; the result listener sits in the companion and takes controls as an argument, so a
 * screen can listen without a navigator instance.
 */
package com.elrodor.bolero.ui.navigation.navigator

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.ui.navigation.ext.consumeSavedStateResult
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination

class SignNavigator(
    val controls: ScreenControls
) {

    fun navigateToSign(
        requestCode: Int,
        registrationId: String,
        authorizationType: AuthorizationType
    ) {
        controls.navController.navigate(
            route = SharedDestination.Sign(
                requestCode = requestCode,
                registrationId = registrationId,
                authorizationType = authorizationType
            )
        )
    }

    companion object {
        fun listenForSignResult(
            controls: ScreenControls,
            onResult: (SignResult) -> Unit,
        ) {
            // Whatever writes "sign_result" must store a SignResult, since the value is cast
            // before onResult receives it.
            controls.navController.consumeSavedStateResult("sign_result") { result ->
                onResult(result as SignResult)
            }
        }
    }
}
