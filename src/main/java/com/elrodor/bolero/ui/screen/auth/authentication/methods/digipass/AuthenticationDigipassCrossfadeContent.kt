/*
 * Renders the Digipass authentication screen, switching with a crossfade between layouts chosen by
 * the view model's step value. The details layout shows a heading, an optional user id tile, a
 * Stepper of instruction blocks and a continue button. The PIN layout passes PIN entry and
 * completion to the view model. Input flows back to the view model through onContinue, validatePin
 * and activateInstance.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.stepper.Stepper
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.ui.screen.auth.authentication.component.AuthenticationPinInput
import com.elrodor.bolero.ui.screen.auth.authentication.component.UserIdTile
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * userId selects the layout: a known id adds the tile and a different heading and drops the first
 * stepper entry. focusManager is used only to clear focus before continuing.
 */
@Composable
internal fun AuthenticationDigipassCrossfadeContent(
    padding: PaddingValues,
    viewModel: AuthenticationDigipassViewModel,
    screenControls: ScreenControls,
    userId: String?,
    resources: BoleroResources,
    focusManager: FocusManager
) {
    // Crossfade keys its content on viewModel.step. Each change fades the old layout out and the
    // new one in, and the body reads the step parameter so the outgoing layout keeps rendering its
    // own step during the fade.
    Crossfade(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues = padding),
        targetState = viewModel.step,
        label = "authenticate-digipass-screen"
    ) { step ->
        when (step) {
            AuthenticationStep.DETAILS -> {
                // The column scrolls vertically so the stepper and button stay reachable when the
                // content is taller than the screen.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(state = rememberScrollState())
                        .padding(16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The heading is marked for accessibility services, and its text uses the
                    // known-user variant whenever userId is not null.
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .semantics { heading() },
                        text = stringResource(id = if (userId != null) R.string.boAuth_authenticate_bc_digi_heading else R.string.boAuth_authenticate_digi_heading),
                        style = BoleroTheme.typography.heading
                    )
                    Spacer(modifier = Modifier.height(24.dp))
                    if (userId != null) {
                        // The trailing 24dp spacer sits inside this branch, so no extra gap is
                        // left when the tile is absent.
                        UserIdTile(
                            modifier = Modifier.fillMaxWidth(),
                            userId = userId,
                            onClick = AuthMethodsNavAction(screenControls, 0),
                        )
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                    // Steps are added in order as composable lambdas. With userId null the list
                    // holds three entries (footer, instructions, PIN field); with an id it holds
                    // two, and the instructions come first.
                    Stepper(
                        modifier = Modifier.fillMaxWidth(),
                        steps = ArrayList<@Composable ColumnScope.() -> Unit>().apply {
                            // The first step is only shown when no user id is known yet.
                            if (userId == null) {
                                add {
                                    // DigipassFooterContent returns something that is invoked
                                    // right here, inside the step lambda, to emit its UI.
                                    DigipassFooterContent(
                                        viewModel = viewModel,
                                        resources = resources,
                                        controls = screenControls
                                    ).invoke()
                                }
                            }
                            add { EnrollmentInstructionsContent() }
                            add { DigipassPinFieldContent(viewModel = viewModel).invoke() }
                        }
                    )
                    // The two fixed 24dp spacers around the weighted one keep at least 48dp
                    // between the stepper and the button.
                    Spacer(modifier = Modifier.height(24.dp))
                    Spacer(modifier = Modifier.weight(1f))
                    Spacer(modifier = Modifier.height(24.dp))
                    // enabled reads isInputComplete.value during composition. The click clears
                    // focus first, so no input field keeps focus while onContinue runs.
                    BoleroButton(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp, vertical = 0.dp),
                        text = stringResource(id = R.string.xSharedCont_btn_continue),
                        enabled = viewModel.isInputComplete.value,
                        onClick = {
                            focusManager.clearFocus()
                            viewModel.onContinue()
                        }
                    )
                }
            }

            AuthenticationStep.ITSME_PENDING -> {
            }

            AuthenticationStep.PIN -> {
                // The PIN layout delegates to AuthenticationPinInput, with validatePin as the
                // entered-PIN callback and activateInstance as the completion callback.
                AuthenticationPinInput(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    analyticsProvider = screenControls.analyticsProvider,
                    onPinEntered = viewModel::validatePin,
                    onCompleted = viewModel::activateInstance
                )
            }
        }
    }
}
