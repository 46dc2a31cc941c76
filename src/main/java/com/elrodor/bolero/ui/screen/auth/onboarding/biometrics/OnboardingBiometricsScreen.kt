/*
 * Shows the onboarding step where the user can turn on biometric login and biometric signing
 * before continuing. Analytics tracking and view-model setup run from a launched effect, and a
 * sign-result listener reports completed activations back to the view model. The view model's load
 * state picks error, loading or success content. In the success content, the two switches pass
 * their changes to the view model, and the continue button passes control to the auth view model.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.biometrics

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun OnboardingBiometricsScreen(controls: ScreenControls, authViewModel: AuthViewModel, viewModel: BiometricsViewModel) {
    val scrollState = rememberScrollState()
    // Keyed on the view model, so tracking and init run once when this screen first composes with
    // that instance and again only if a different instance is passed; ordinary recompositions do
    // not repeat them.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(AnalyticsScreen.TrackAuthenticationFaceIdScreen())
        viewModel.init(controls)
    }

    // Only an Ok result carrying request code 101 calls onBiometricActivationComplete. Other codes
    // and non-Ok results are ignored here.
    SignNavigator.listenForSignResult(controls) { result ->
        if (result is SignResult.Ok && result.requestCode == 101) {
            viewModel.onBiometricActivationComplete()
        }
    }

    // Back presses are consumed on this screen.
    BackHandler(
        onBack = {
        },
    )

    BoleroScaffold(
        topBar = {
        },
    ) { contentPadding ->
        val loadState = viewModel.loadState.value
        // Error, Loading and Success each fill the scaffold body. The first two use the same
        // padding: scaffold insets plus 16dp.
        when (loadState) {
            is NetworkDataState.Error -> showErrorStateComponent(
                error = loadState.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(16.dp),
            )

            is NetworkDataState.Loading -> loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(contentPadding)
                    .padding(16.dp),
            )

            is NetworkDataState.Success -> {
                // The scaffold padding is applied before verticalScroll, so the scrolling area
                // stays inside the insets. The vertical 16dp comes after it, so that spacing
                // scrolls with the content.
                Column(
                    modifier = Modifier.fillMaxSize().padding(contentPadding).verticalScroll(scrollState).padding(vertical = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.enable_biometric_screen_message),
                        style = BoleroTheme.typography.bodyLarge,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    Text(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        text = stringResource(R.string.enable_biometric_login_screen_message),
                        style = BoleroTheme.typography.titleMedium,
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The switch is enabled only while canRegister holds. The comparison with true
                    // shows both null and false as unchecked.
                    ListItemWithSwitch(
                        modifier = Modifier,
                        title = stringResource(R.string.biometric_authentication_title),
                        icon = R.drawable.user,
                        color = BoleroTheme.colors.primary,
                        placement = Placement.END,
                        enabled = viewModel.canRegister.value,
                        checked = viewModel.biometricEnabled.value == true,
                        onCheckedChange = {
                            viewModel.updateBiometricActivation(it)
                        },
                    )
                    // Biometric signing has its own enabled flag, canSign, and reads its checked
                    // state from signingEnabled. Toggling it goes through toggleSigning, not
                    // updateBiometricActivation.
                    ListItemWithSwitch(
                        modifier = Modifier,
                        title = stringResource(R.string.biometric_qes_title),
                        description = when (viewModel.biometricEnabled.value == true) {
                            true -> null
                            false -> stringResource(R.string.enable_sign_requires_login_title)
                        },
                        icon = R.drawable.pencil,
                        color = BoleroTheme.colors.primary,
                        placement = Placement.END,
                        enabled = viewModel.canSign.value,
                        checked = viewModel.signingEnabled.value == true,
                        onCheckedChange = {
                            viewModel.toggleSigning(it)
                        },
                    )
                    Spacer(modifier = Modifier.height(32.dp))
                    Spacer(Modifier.weight(1F))
                    // Continue calls authViewModel.onNextClicked without checking either switch,
                    // so the user can move on with both switches off.
                    BoleroButton(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 32.dp),
                        type = BoleroButtonType.PRIMARY,
                        text = stringResource(R.string.common_continue),
                        onClick = { authViewModel.onNextClicked() },
                    )
                }
            }
        }
    }
}
