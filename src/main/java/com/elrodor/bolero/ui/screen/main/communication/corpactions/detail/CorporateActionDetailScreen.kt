/*
 * Shows one corporate action's detail inside a scaffold whose header has a title and a back button
 * that pops the navigation stack. The launched effect runs when the view model enters composition
 * or changes. It tracks the screen view, gives the view model its navigator, controls and sign
 * navigator, and then loads the item. The scaffold's content parameter is passed to the lambda
 * returned by CorporateActionDetailContent.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.layout.header.BoleroHeader
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun CorporateActionDetailScreen(
    screenControls: ScreenControls,
    viewModel: CorporateActionDetailViewModel,
    itemId: String,
) {
    val scroll = rememberScrollState()

    LaunchedEffect(viewModel) {
        screenControls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCorporateEventDetailScreen())
        val signNavigator = SignNavigator(screenControls)
        // An object with no overrides, so every Navigator member keeps the interface's own
        // behavior.
        viewModel.navigator = object : CorporateActionDetailViewModel.Navigator {}
        viewModel.controls = screenControls
        viewModel.signNavigator = signNavigator

        //Refresh detail
        if (viewModel.detailState is NetworkDataState.Success) return@LaunchedEffect
        // Reached only when the detail is not already Success, so coming back to the screen keeps
        // loaded data and any other state triggers a new request.
        viewModel.requestEvent(itemId)
    }

    // Called on every composition, outside the effect, with a callback that holds the same
    // controls, view model and item id.
    SignNavigator.listenForSignResult(screenControls, SignResultCallback(screenControls, viewModel, itemId))

    BoleroScaffold(
        topBar = {
            BoleroHeader(
                content = { Text(text = stringResource(R.string.communication_corp_action), style = BoleroTheme.typography.sectionTitle.copy(color = BoleroHeaderColors.themeColors().titleColor)) },
                onBackButtonClicked = { screenControls.navController.popBackStack() },
            )
        },
        content = { CorporateActionDetailContent(viewModel, scroll, screenControls, itemId)(it) },
    )
}
