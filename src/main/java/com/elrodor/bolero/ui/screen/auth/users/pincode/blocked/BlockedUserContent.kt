/*
 * Lays out the blocked-user actions as a centred column spaced 12 dp apart, built from controls,
 * view model and user id. The tertiary button leaves through the view model's navigateBack, and
 * the primary reset button runs PincodeNavigationAction with 0 and the user id, the action the pin
 * screen uses for forgot pin.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction

class BlockedUserContent(
    private val controls: ScreenControls,
    private val viewModel: BlockedUserViewModel,
    private val userId: String
) {
    @Composable
    operator fun invoke() {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally,

            ) {
            // navigateBack reads the view model's lateinit controls, so those must be assigned
            // before this button is tapped.
            BoleroButton(
                type = BoleroButtonType.TERTIARY,
                text = stringResource(R.string.auth_blocked_login_cta),
                onClick = { viewModel.navigateBack() },
            )
            BoleroButton(
                type = BoleroButtonType.PRIMARY,
                text = stringResource(R.string.button_confirm_title_reset),
                onClick = PincodeNavigationAction(0, controls, userId)
            )
        }
    }
}
