/*
 * Renders the biometrics settings body by branching on the view model's load state. Error and
 * loading states fill the padded area. Success shows a scrollable column of two switch rows: the
 * first calls updateBiometricActivation and the second calls toggleSigning. The signing row is
 * enabled by canSign, and it shows an explanation whenever biometricEnabled is not true. When the
 * loaded boolean is false, an informational warning comes before both rows.
 */
package com.elrodor.bolero.ui.screen.main.settings.biometrics

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R.drawable
import com.elrodor.bolero.R.string
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel

@Composable
fun BiometricsScreenContent(
    viewModel: BiometricsViewModel,
    scrollState: ScrollState,
    padding: PaddingValues
) {
    when (val state = viewModel.loadState.value) {
        is NetworkDataState.Error -> {
            // The outer padding is applied first so the component sits inside the caller's insets,
            // and the extra 16 dp then adds a margin inside them.
            showErrorStateComponent(error = state.error, modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp))
        }

        is NetworkDataState.Loading -> {
            loadingState(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp))
        }

        is NetworkDataState.Success -> {
            // The scroll modifier comes after the outer padding, so scrolling happens within the
            // inset area. The vertical padding is placed after the scroll, so it belongs to the
            // scrolled content and moves with it.
            Column(
                modifier = Modifier.padding(padding).verticalScroll(scrollState).padding(vertical = 16.dp),
            ) {
                // A false loaded value is taken as biometrics being disabled, so the warning is
                // shown above the switches.
                if (!state.data) {
                    ContextualMessage(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        message = BoleroMessage.Info(
                            title = stringResource(string.screen_settings_biometrics_warning_disabled_title),
                            body = stringResource(string.screen_settings_biometrics_warning_disabled_body),
                        )
                    )
                    // The spacer sits inside the branch, so the gap only exists when the warning
                    // is shown.
                    Spacer(Modifier.size(8.dp))
                }

                ListItemWithSwitch(
                    modifier = Modifier,
                    title = stringResource(string.screen_settings_biometrics_title),
                    icon = drawable.ic_fingerprint,
                    placement = Placement.END,
                    isEnabled = viewModel.canRegister.value,
                    switchOn = viewModel.biometricEnabled.value == true,
                    onSwitchChanged = viewModel::updateBiometricActivation,
                )

                // A null signing value also reads as off. canSign is passed as is to enable or
                // disable the row.
                val isSigned = viewModel.signingEnabled.value == true
                val canSignState = viewModel.canSign.value
                ListItemWithSwitch(
                    modifier = Modifier,
                    title = stringResource(string.screen_settings_biometrics_transaction_signing_title),
                    // Explains why signing is unavailable while biometrics are not enabled
                    subtitle = if (viewModel.biometricEnabled.value != true) stringResource(string.screen_settings_biometrics_transaction_signing_description) else null,
                    icon = drawable.ic_pen,
                    placement = Placement.END,
                    isEnabled = canSignState,
                    switchOn = isSigned == true,
                    onSwitchChanged = viewModel::toggleSigning,
                )
            }
        }
    }
}
