/*
 * Renders the account settings screen body as a composable function object that takes the scaffold
 * padding. It reads the view model's state and picks one branch: an error component, a loading
 * indicator, or a scrollable column of settings blocks built from the success data. The loading
 * branch also wins over success whenever the view model's separate loading value is Loading. Each
 * block gets the shared context, controls, resources and view model for its input content. Any
 * state that is none of Error, Loading or Success draws nothing.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import android.content.Context
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.screen.main.settings.component.SettingsBlock

/**
 * Implements the composable function type directly, so an instance can be passed wherever a
 * content lambda taking PaddingValues is expected.
 */
class AccountContent(
    val viewModel: AccountViewModel,
    val scrollState: ScrollState,
    val context: Context,
    val screenControls: ScreenControls,
    val resources: BoleroResources
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The state is copied into a local val so the smart casts to Error and Success hold
        // through the branches below.
        val state = viewModel.state.value
        // Error is tested first, so an error is shown even while viewModel.loading reports
        // Loading.
        if (state is NetworkDataState.Error) {
            showErrorStateComponent(
                error = state.error,
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
            )
        } else if (state is NetworkDataState.Loading || viewModel.loading.value is NetworkDataState.Loading) {
            // Reached when either the screen state or the separate loading value is Loading, so
            // already loaded Success data is hidden behind the indicator while loading is Loading.
            loadingState(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(paddingValues)
                    .padding(16.dp)
            )
        } else if (state is NetworkDataState.Success) {
            // The scaffold padding is applied before verticalScroll, so the insets stay fixed
            // outside the scrolling area, while the 16/24 dp padding after it scrolls with the
            // content.
            Column(
                modifier = Modifier
                    .padding(paddingValues)
                    .verticalScroll(scrollState)
                    .padding(horizontal = 16.dp, vertical = 24.dp)
            ) {
                // Of the four blocks, this one alone takes its enabled flag from the data
                // (isCashAccountsEditable) and alone has a navigation action; the other three pass
                // enabled = false.
                SettingsBlock(
                    title = stringResource(R.string.account_message_blocked_title),
                    additionalBottomInfo = stringResource(R.string.account_message_blocked_info),
                    enabled = state.data.isCashAccountsEditable,
                    content = {
                        AccountMessageOrLabelsBlock(
                            state,
                            context,
                            screenControls
                        )
                    },
                    // 29 selects which of the shared actions this instance runs
                    navigationAction = BreakfastNewsNavAction(screenControls, 29)
                )
                // Each block is followed by a fixed 48 dp gap.
                Spacer(Modifier.height(48.dp))
                // The currency and dividend blocks pass the same five arguments by name, including
                // the view model, which the first block's content does not receive.
                SettingsBlock(
                    title = stringResource(R.string.account_infobox_dividend_currency_title),
                    additionalBottomInfo = stringResource(R.string.account_infobox_dividend_currency_info),
                    enabled = false,
                    content = {
                        AccountCurrencyInputBlock(
                            state = state,
                            resources = resources,
                            context = context,
                            controls = screenControls,
                            viewModel = viewModel
                        )
                    }
                )
                Spacer(Modifier.height(48.dp))
                SettingsBlock(
                    title = stringResource(R.string.account_infobox_dividend_title),
                    additionalBottomInfo = stringResource(R.string.account_infobox_dividend_info),
                    enabled = false,
                    content = {
                        AccountDividendChoiceInputBlock(
                            state = state,
                            resources = resources,
                            context = context,
                            controls = screenControls,
                            viewModel = viewModel
                        )
                    }
                )
                // This spacer sits outside the condition below, so a trailing 48 dp gap remains
                // even when the meeting block is hidden.
                Spacer(Modifier.height(48.dp))
                // The meeting block is only composed when isCorporateMeetingChoiceEditable is
                // true, yet it is still passed enabled = false, and its content gets no context or
                // controls.
                if (state.data.isCorporateMeetingChoiceEditable) {
                    SettingsBlock(
                        title = stringResource(R.string.account_meeting_title),
                        additionalBottomInfo = stringResource(R.string.account_meeting_info),
                        enabled = false,
                        content = {
                            AccountMeetingChoiceInputBlock(
                                state = state,
                                resources = resources,
                                viewModel = viewModel
                            )
                        }
                    )
                }
            }
        }
    }
}
