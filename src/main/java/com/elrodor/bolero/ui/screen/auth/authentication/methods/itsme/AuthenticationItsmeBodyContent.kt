/*
 * Shows the itsme authentication screen body by cross-fading between layouts as the view model's
 * step changes, passing each step to AuthenticationItsmeStepContent with the same controls, user
 * id, resources and focus manager.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun AuthenticationItsmeBodyContent(
    viewModel: AuthenticationItsmeViewModel,
    screenControls: ScreenControls,
    userId: String?,
    resources: BoleroResources,
    focusManager: FocusManager,
    padding: PaddingValues,
) {
    // Fills the available space inside the padding the caller passes in.
    val modifier = Modifier
        .fillMaxSize()
        .padding(padding)

    val step = viewModel.step

    // The lambda's own step parameter is used rather than the outer value, because while a fade
    // runs the outgoing layout is still drawn with its old step.
    Crossfade(
        targetState = step,
        modifier = modifier,
        label = "authenticate-itsme-screen",
    ) { step ->
        AuthenticationItsmeStepContent(
            screenControls = screenControls,
            viewModel = viewModel,
            userId = userId,
            resources = resources,
            focusManager = focusManager,
            step = step,
        )
    }
}
