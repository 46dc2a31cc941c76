/*
 * Renders the overview step of the US contracts onboarding flow by switching on the view model's
 * network state. It shows an error component or a loading indicator until data arrives, and
 * otherwise a scrollable page with a heading, a description, one sign tile per document and an
 * acceptance checkbox. The class holds the view model, a scroll state and screen controls, so its
 * composable invoke needs only the scaffold padding. One scroll state is shared by the scrolling
 * column and the sticky bottom bar. The checkbox reads its checked value from the view model and
 * writes changes back to it.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.documentsigntile.BoleroDocumentSignTile
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandlerAction
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Dependencies are fixed at construction, and invoke reads the view model's values each time it
 * composes, so the branch and the checkbox follow whatever those values hold at that moment.
 */
class UsContractsOverviewContent(
    private val viewModel: OnboardingUSContractsViewModel,
    private val scrollState: ScrollState,
    private val screenControls: ScreenControls,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The branch is chosen by the NetworkDataState subclass held in networkState.value. Error
        // and Loading both apply the scaffold padding and then 16.dp, so those placeholders sit
        // inside the same insets as the success page.
        when (val state = viewModel.networkState.value) {
            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Loading -> {
                loadingState(
                    Modifier
                        .fillMaxSize()
                        .padding(padding)
                        .padding(16.dp),
                )
            }

            is NetworkDataState.Success -> {
                // The outer column stacks a weighted scrolling area above the bottom bar. Only the
                // inner column scrolls, so the bar stays in place below it.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(padding),
                ) {
                    // weight(1f) comes before verticalScroll, which gives the scroll area a
                    // bounded height equal to the space the bar leaves. The 16.dp padding comes
                    // after it and so applies inside the scrolled content.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(scrollState)
                            .padding(16.dp),
                    ) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                        ) {
                            // A null title is shown as empty text, which keeps the row and the
                            // avatar's position unchanged.
                            Text(
                                text = state.data.intro.title ?: "",
                                style = BoleroTheme.typography.heading,
                                modifier = Modifier.weight(1f),
                            )
                            AvatarComponent(
                                size = AvatarSize.MEDIUM,
                                // drawable resource id
                                icon = 2131231061,
                            )
                        }
                        Spacer(Modifier.height(16.dp))
                        Text(
                            text = stringResource(R.string.screen_us_contract_overview_description),
                            style = BoleroTheme.typography.body,
                        )

                        Spacer(Modifier.height(32.dp))
                        // Tiles appear in list order. Each document's index is passed to
                        // LazyListHandlerAction along with screenControls, so every tile's click
                        // is tied to its position in the list. A null name is shown as empty text.
                        state.data.documents.forEachIndexed { index, document ->
                            BoleroDocumentSignTile(
                                Modifier,
                                name = document.name ?: "",
                                action = stringResource(R.string.screen_us_contract_overview_sign),
                                signed = false,
                                onClick = LazyListHandlerAction(screenControls, index, 1),
                            )
                            Spacer(Modifier.height(16.dp))
                        }
                        Spacer(Modifier.height(16.dp))
                        // The loading flag is read here so that the checkbox is disabled and
                        // cannot be toggled while it is true.
                        val isLoading = viewModel.isLoading.value
                        // The checkbox label comes from USContractsOverviewContent, built from
                        // screenControls and the current success state. Toggles go to setAccepted,
                        // and checked reads back accepted, so the view model holds the state.
                        boleroCheckbox(
                            content = { USContractsOverviewContent(screenControls, state).invoke(currentComposer, 0) },
                            enabled = !isLoading,
                            checked = viewModel.accepted.value,
                            verticalAlignment = Alignment.CenterVertically,
                            onCheckChange = viewModel::setAccepted,
                        )
                        Spacer(modifier = Modifier.weight(1f))
                        Spacer(modifier = Modifier.height(70.dp))
                    }
                    // The bar receives the same scrollState as the scrolling column above it, and
                    // its content comes from StickyBottomContent with the view model.
                    StickyBottomBar(
                        modifier = Modifier.fillMaxWidth(),
                        scrollState = scrollState,
                    ) {
                        StickyBottomContent(viewModel)
                    }
                }
            }
        }
    }
}
