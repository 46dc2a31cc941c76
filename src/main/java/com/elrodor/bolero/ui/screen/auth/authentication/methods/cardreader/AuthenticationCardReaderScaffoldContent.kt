/*
 * Renders the body of the card-reader sign-in screen and cross-fades between the steps the view
 * model reports. The PIN step hands PIN entry and completion to the view model, and the pending
 * step draws nothing. The details step shows an error, a loader or a scrollable form, depending on
 * the view model's data state. Whether a user id was passed in shapes that form: with an id, a
 * tile for it is shown and the first stepper entry is dropped. The continue button's enabled flag
 * and its click both go through the view model, which receives a focus-clearing action to run.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.stepper.BoleroStepper
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.ui.screen.auth.authentication.component.AuthenticationPinInput
import com.elrodor.bolero.ui.screen.auth.authentication.component.UserIdTile
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Holds what the content needs so the scaffold can invoke it like a composable with its padding.
 * userId picks the title, the tile and the stepper length, and focusManager is used only by the
 * continue button.
 */
class AuthenticationCardReaderScaffoldContent(
    private val viewModel: AuthenticationCardReaderViewModel,
    private val screenControls: ScreenControls,
    private val userId: String?,
    private val focusManager: FocusManager,
) {
    /**
     * Must run inside composition. The padding goes on the cross-fade container, so every step is
     * inset by the scaffold's padding.
     */
    @Composable
    operator fun invoke(contentPadding: PaddingValues) {
        val currentStep = viewModel.step
        // The lambda receives the step being drawn, not currentStep. During a transition the
        // outgoing step keeps rendering its own content while the new one fades in.
        Crossfade(
            targetState = currentStep,
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            label = "authenticate-cardreader-screen"
        ) {
            when (it) {
                AuthenticationStep.PIN -> {
                    // Entered PINs go to validatePin and completion goes to activateInstance. Both
                    // are method references, so the view model decides what each one does.
                    AuthenticationPinInput(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        analyticsProvider = screenControls.analyticsProvider,
                        onPinEntered = viewModel::validatePin,
                        onCompleted = viewModel::activateInstance,
                    )
                }
                // Nothing is shown for this step.
                AuthenticationStep.ITSME_PENDING -> {}

                AuthenticationStep.DETAILS -> {
                    // dataState is read only inside this branch, so the other steps do not depend
                    // on it. The smart-cast Success state is reused further down for the success
                    // message.
                    when (val state = viewModel.dataState.value) {
                        is NetworkDataState.Error -> showErrorStateComponent(
                            error = state.error,
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                        )
                        is NetworkDataState.Loading -> loadingState(
                            Modifier
                                .fillMaxSize()
                                .padding(16.dp)
                        )
                        is NetworkDataState.Success -> {
                            // Vertical scrolling keeps the whole form and the continue button
                            // reachable when the content is taller than the screen.
                            Column(
                                modifier = Modifier
                                    .fillMaxSize()
                                    .verticalScroll(rememberScrollState())
                                    .padding(16.dp),
                                verticalArrangement = Arrangement.Top,
                                horizontalAlignment = Alignment.CenterHorizontally
                            ) {
                                BoleroText(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .semantics {
                                            // Marks the title as a heading for accessibility
                                            // services, so screen-reader users can jump to it.
                                            heading()
                                        },
                                    text = if (userId != null) {
                                        stringResource(id = R.string.authentication_card_reader_title_with_user_id)
                                    } else {
                                        stringResource(id = R.string.authentication_card_reader_title)
                                    },
                                    style = BoleroTheme.typography.title,
                                )
                                Spacer(modifier = Modifier.height(24.dp))

                                if (userId != null) {
                                    UserIdTile(
                                        modifier = Modifier.fillMaxWidth(),
                                        userId = userId,
                                        onClick = AuthMethodsNavAction(screenControls, 0),
                                    )
                                    Spacer(modifier = Modifier.height(24.dp))
                                }

                                // Entries are added in order. With userId null there are four:
                                // screen content, card number, success message and captcha. With
                                // any non-null userId the first is skipped, and the stepper gets
                                // three entries starting at card number.
                                BoleroStepper(
                                    modifier = Modifier.fillMaxWidth(),
                                    contents = buildList<@Composable () -> Unit> {
                                        if (userId == null) {
                                            add {
                                                ScreenContent(
                                                    viewModel = viewModel,
                                                    screenControls = screenControls,
                                                )
                                            }
                                        }
                                        // The card number and captcha inputs are each wrapped in a
                                        // Column, so every stepper entry lays out vertically as
                                        // one slot.
                                        add { Column { CardNumberInputContent(viewModel = viewModel) } }
                                        add { SuccessMessageContent(successState = state) }
                                        add { Column { CaptchaInputContent(viewModel = viewModel) } }
                                    }
                                )

                                Spacer(modifier = Modifier.height(24.dp))
                                Spacer(modifier = Modifier.weight(1f))
                                Spacer(modifier = Modifier.height(24.dp))

                                // The click submits nothing here. It passes a focus-clearing
                                // lambda to deferredUiAction, and the view model decides when or
                                // whether that lambda runs. enabled reads buttonEnabled again on
                                // each recomposition.
                                BoleroButton(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .padding(horizontal = 16.dp),
                                    text = stringResource(id = R.string.authentication_button_continue),
                                    onClick = {
                                        viewModel.deferredUiAction { focusManager.clearFocus() }
                                    },
                                    enabled = viewModel.buttonEnabled.value
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
