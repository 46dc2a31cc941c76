/*
 * Supplies the trailing actions in the PIN login header. While the view model's biometricsVisible
 * state is true, it shows a bordered fingerprint icon button, and a click passes the activity to
 * the view model's biometric authentication.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.theme.BoleroTheme

class PincodeHeaderContent(
    private val viewModel: PincodeLoginViewModel,
    private val activity: AuthActivity
) {

    @Composable
    operator fun invoke(scope: RowScope) {
        // The state value is read during composition, so the button appears or disappears on
        // recomposition whenever that value changes. When the value is false, no action is emitted
        // at all.
        if (viewModel.biometricsVisible.value) {
            BoleroAction(
                type = BoleroActionType.IconWithBorder(
                    iconRes = R.drawable.boleromanagement_fingerprint_unlock,
                    labelRes = R.string.common_biometrics,
                    true
                ),
                color = BoleroTheme.colors.onBackground,
                onClick = { viewModel.authenticateWithBiometrics(activity) }
            )
        }
    }
}
