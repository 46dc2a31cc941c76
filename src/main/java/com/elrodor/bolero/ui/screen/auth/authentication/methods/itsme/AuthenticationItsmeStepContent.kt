/*
 * Builds the layout for a single itsme authentication step, with each AuthenticationStep value
 * getting its own branch. DETAILS is a scrollable column with a heading, an optional user tile, a
 * stepper of help sections and a submit button that clears focus before calling onSubmitClicked.
 * ITSME_PENDING shows an info message with a rescan button. PIN shows a PIN input that reports to
 * validatePin and activateInstance. Whether a user id is present changes the DETAILS heading, the
 * user tile and the stepper's entries.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.stepper.stepper
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.template.BoleroMessageComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.AuthenticationStep
import com.elrodor.bolero.ui.screen.auth.authentication.component.AuthenticationPinInput
import com.elrodor.bolero.ui.screen.auth.authentication.component.UserIdTile
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun AuthenticationItsmeStepContent(
    screenControls: ScreenControls,
    viewModel: AuthenticationItsmeViewModel,
    userId: String?,
    resources: BoleroResources,
    focusManager: FocusManager,
    step: AuthenticationStep,
) {
    // The step decides the layout, and each branch fills the whole slot that the surrounding
    // Crossfade gives it.
    when (step) {
        AuthenticationStep.DETAILS -> {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The heading semantics let accessibility services treat the title as a heading.
                // Its text is the welcome string when a user id is known and the anonymous string
                // when it is null.
                Text(
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { heading() },
                    text = if (userId != null) {
                        stringResource(R.string.authenticate_itsme_start_welcome)
                    } else {
                        stringResource(R.string.authenticate_itsme_start_anonymous)
                    },
                    style = BoleroTheme.typography.title,
                )

                Spacer(modifier = Modifier.height(24.dp))

                // The tile and its trailing 24 dp spacer appear only when a user id is known. A
                // click on it builds an AuthMethodsNavAction from the screen controls and 0.
                if (userId != null) {
                    UserIdTile(
                        modifier = Modifier
                            .fillMaxWidth(),
                        userId = userId,
                        onClick = AuthMethodsNavAction(screenControls, 0),
                    )

                    Spacer(modifier = Modifier.height(24.dp))
                }

                // The step list is rebuilt on every composition. A null user id gives two entries,
                // the support footer first and then the info section. A known user id gives only
                // the info section.
                stepper(
                    modifier = Modifier
                        .fillMaxWidth(),
                    steps = mutableListOf<@Composable () -> Unit>().apply {
                        if (userId == null) {
                            add {
                                ItsmeSupportFooter(
                                    viewModel = viewModel,
                                    resources = resources,
                                    controls = screenControls,
                                )
                            }
                        }
                        add { ItsmeInfoSection(controls = screenControls) }
                    },
                )

                // These three spacers keep the stepper and the button at least 48 dp apart, with
                // the weighted spacer in between taking whatever extra height the column assigns
                // it.
                Spacer(modifier = Modifier.height(24.dp))

                Spacer(modifier = Modifier.weight(1f))

                Spacer(modifier = Modifier.height(24.dp))

                // The button stays disabled until the view model's isSubmitEnabled allows it. On
                // click, focus is cleared before onSubmitClicked runs, so no field still holds
                // focus when submission starts.
                BoleroButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.authenticate_itsme_start_primary_cta),
                    enabled = viewModel.isSubmitEnabled,
                    onClick = {
                        focusManager.clearFocus()
                        viewModel.onSubmitClicked()
                    },
                )
            }
        }

        // The message sits 64 dp below the top of the slot. The rescan button goes into its
        // content slot and receives the same view model.
        AuthenticationStep.ITSME_PENDING -> {
            BoleroMessageComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 64.dp),
                message = BoleroMessage.Info(
                    description = stringResource(R.string.authenticate_itsme_awaiting_prompt),
                    title = stringResource(R.string.authenticate_itsme_app_title),
                ),
                verticalArrangement = Arrangement.Top,
                content = { ItsmeRescanButton(viewModel) },
            )
        }

        // Method references pass each PIN entry to validatePin and hand completion to
        // activateInstance. Analytics come from the screen controls.
        AuthenticationStep.PIN -> {
            AuthenticationPinInput(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(16.dp),
                analyticsProvider = screenControls.analyticsProvider,
                onPinEntered = viewModel::validatePin,
                onCompleted = viewModel::activateInstance,
            )
        }
    }
}
