/*
 * Draws the pincode login screen as a callable composable object that switches on the view model's
 * pinError value. An error state shows an error component, Loading and Success both show an
 * inverse loader, and a null state shows the headline, the pin pad and the forgot-pin text action.
 * A completed pin goes to PinAuthenticateAction, while PincodeLoginAction.Reset is the pad's
 * onDigit handler, so typing clears errorMessage, which is the text passed to the pad.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.input.PinPad
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Holds the view model, screen controls and user id, so the whole screen body can be handed around
 * as one object and invoked with padding.
 */
class PincodeLoginContent(
    private val viewModel: PincodeLoginViewModel,
    private val controls: ScreenControls,
    private val userId: String,
) {
    /**
     * The incoming padding is applied before fillMaxSize, so the box fills only the space left
     * inside that padding.
     */
    @Composable
    operator fun invoke(values: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(values)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Success is grouped with Loading, so the pin pad is shown only while pinError is
            // null; any non-null state replaces it.
            when (val result = viewModel.pinError.value) {
                is NetworkDataState.Error ->
                    showErrorStateComponent(result.error, modifier = Modifier.fillMaxSize().padding(16.dp))

                is NetworkDataState.Loading,
                is NetworkDataState.Success,
                -> loadingState(
                    Modifier.fillMaxSize().padding(16.dp),
                    type = BoleroLoaderType.INVERSE
                )

                // No request running: show the pin pad
                null -> Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(bottom = 16.dp, start = 16.dp, end = 16.dp, top = 8.dp)
                        .semantics(mergeDescendants = false) {}
                ) {
                    // The label uses the primary text colour, like the forgot-pin link.
                    Text(
                        modifier = Modifier.fillMaxWidth(),
                        text = stringResource(R.string.auth_pin_label),
                        style = BoleroTheme.typography.headline.copy(
                            color = BoleroTheme.colors.textPrimary,
                            textAlign = TextAlign.Center
                        )
                    )
                    Spacer(Modifier.height(8.dp))
                    // weight(1f) gives the pad all height left in the column after the label, the
                    // spacer and the forgot action below it.
                    PinPad(
                        modifier = Modifier.weight(1f),
                        type = BoleroPinPadType.LIGHT,
                        text = viewModel.errorMessage.value,
                        onComplete = PinAuthenticateAction(viewModel),
                        onDigit = PincodeLoginAction.Reset(viewModel)
                    )
                    // PincodeNavigationAction receives 0 and the user id, the same arguments the
                    // blocked-user content passes for its reset button.
                    BoleroAction(
                        modifier = Modifier.padding(bottom = 16.dp),
                        type = BoleroActionType.Text(stringResource(R.string.button_focus_forgot_pin_cta)),
                        onClick = PincodeNavigationAction(0, controls, userId),
                        color = BoleroTheme.colors.textPrimary
                    )
                }
            }

        }

    }
}
