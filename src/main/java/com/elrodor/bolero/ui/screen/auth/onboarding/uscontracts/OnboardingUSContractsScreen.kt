/*
 * Shows the US contracts step of onboarding. It logs an analytics screen event, hands the screen
 * controls and a SignNavigator to the view model, and asks the view model to fetch the contracts
 * whenever the locale language changes. The scaffold body then follows the view model's network
 * state, showing a loader, an error component, or the contract intro. On success the intro's title
 * and page parts scroll above a sticky confirm button that runs an AuthMethodsNavAction.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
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
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.contracts.USContractConfig
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Draws a full-width row with the given title on the left and a medium close-icon avatar on the
 * right, 24 dp apart; a null title shows as empty text.
 */
@Composable
fun ContractTitle(
    modifier: Modifier = Modifier,
    title: String?,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text all the width the avatar leaves, so a long title wraps instead
        // of pushing the icon off the row.
        BoleroText(
            modifier = Modifier.weight(1f),
            text = title ?: "",
            style = BoleroTheme.typography.body1
        )
        AvatarComponent(icon = R.drawable.icon_close, size = AvatarSize.MEDIUM)
    }
}

@Composable
fun OnboardingUSContractsScreen(
    controls: ScreenControls,
    viewModel: OnboardingUSContractsViewModel,
) {
    // Remembered here so the scrolling content column and the sticky bottom bar share one scroll
    // position.
    val scrollState = rememberScrollState()

    // Keyed on the view model, so tracking and setup run once per view model instance, and again
    // only if a different instance is passed in.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.track(
            AnalyticsScreen.TrackAuthenticationUsContractsScreen()
        )

        // Initialize the ViewModel with required parameters
        viewModel.controls = controls
        viewModel.signNavigator = SignNavigator(controls)
    }

    // Keyed on the current locale language, so it runs on first composition and again whenever the
    // language changes; for example, switching from en to fr starts a new fetch.
    LaunchedEffect(key1 = Locale.current.language) {
        viewModel.fetchUSContracts()
    }

    // With enabled set to false this handler never intercepts back presses, so they go to any
    // other active handler or to the default behaviour.
    BackHandler(enabled = false) {
    }

    BoleroScaffold(topBar = {}) { padding ->
        val state = viewModel.networkState.value
        when (state) {
            is NetworkDataState.Loading -> {
                loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Success -> {

                // Success data is cast to USContractConfig, and any other type throws
                // ClassCastException. The value named title is the config's intro, whose title and
                // pageParts fill the header and the body.
                val title = (state.data as USContractConfig).intro

                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Weight 1f lets this column take the height left over by the sticky bottom.
                    // Scroll is applied before padding, so the 16 dp inset scrolls with the
                    // content.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(scrollState)
                            .padding(16.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {

                        ContractTitle(
                            title = title.title
                        )

                        Spacer(modifier = Modifier.height(16.dp))

                        BoleroPagePartComponent(
                            modifier = Modifier.fillMaxWidth(),
                            controls = controls,
                            contentPadding = PaddingValues(0.dp),
                            data = title.pageParts,
                        )
                    }
                    BoleroStickyBottom(
                        modifier = Modifier.fillMaxWidth(),
                        state = scrollState
                    ) {
                        // Each click builds a fresh AuthMethodsNavAction from the current controls
                        // and invokes it at once.
                        BoleroButton(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                            type = BoleroButtonType.PRIMARY,
                            text = stringResource(R.string.confirm),
                            onClick = {
                                AuthMethodsNavAction(
                                    controls = controls,
                                    // Selector 5 opens the US contracts overview.
                                    selector = 5
                                ).invoke()
                            }
                        )
                    }
                }

            }

            is NetworkDataState.Error -> {
                // Fills the same padded area as the loading state and passes on the error held by
                // the state.
                showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp)
                )
            }

        }
    }
}
