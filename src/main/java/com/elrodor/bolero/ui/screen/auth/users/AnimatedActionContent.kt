/*
 * Shows the settings action inside an AnimatedVisibility scope. A tap runs ScreenActionLambda case
 * 0, which opens a sheet holding EditModeDialogContent and passes it editModeState, so the sheet
 * can read and change the same edit-mode flag as the caller.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun AnimatedVisibilityScope.AnimatedActionContent(
    controls: ScreenControls,
    editModeState: MutableState<Boolean>,
) {
    // Case 0 of ScreenActionLambda casts its state to MutableState<Boolean> without a check, so
    // editModeState must keep that type.
    BoleroAction(
        onClick = ScreenActionLambda(controls, editModeState, 0),
        type = BoleroActionType.IconWithBackgroundAndText(
            iconRes = R.drawable.ic_settings_24px,
            text = stringResource(id = R.string.settings),
            color = BoleroTheme.colors.iconBackground,
        ),
        color = BoleroTheme.colors.primary,
    )
}
