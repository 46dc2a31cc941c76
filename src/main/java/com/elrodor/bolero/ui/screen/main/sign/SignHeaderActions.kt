/*
 * Adds a bordered fingerprint action to the header row, shown only when the view model reports
 * biometrics as enabled; clicking it starts biometric signing with the given activity.
 */
package com.elrodor.bolero.ui.screen.main.sign

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.fragment.app.FragmentActivity

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun RowScope.SignHeaderActions(
    viewModel: SignViewModel,
    activity: FragmentActivity
) {
    // Comparing with true treats null the same as false, so the action stays hidden until the
    // value is known to be true.
    val biometricsVisible = viewModel.biometricsEnabled.value == true
    if (biometricsVisible) {
        BoleroAction(
            type = BoleroActionType.IconWithBorder(
                iconRes = R.drawable.ic_finger,
                labelRes = R.string.general_action_biometrics,
                bordered = true
            ),
            onClick = { viewModel.biometricsSign(activity) },
            color = BoleroTheme.colors.accent
        )
    }
}
