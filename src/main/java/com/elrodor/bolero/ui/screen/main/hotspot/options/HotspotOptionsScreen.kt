/*
 * Shows the option cross for the instrument given by iwNotation: on entry it reports the screen to
 * analytics and loads summary and options only if not yet loaded, then draws a scaffold whose top
 * bar and body share one view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.platform.LocalConfiguration
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentContent

@Composable
fun HotspotOptionsScreen(
    controls: ScreenControls,
    viewModel: HotspotOptionsViewModel,
    iwNotation: String,
) {
    val configuration = LocalConfiguration.current
    // Keyed on viewModel, so this runs once per view model instance rather than on every
    // recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotOptionCrossScreen(
                "hotspot_optioncross",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(iwNotation))
            )
        )
        // A retained Success state is kept; any other state, such as a failed earlier load,
        // triggers a new request.
        if (viewModel.summaryState.value !is NetworkDataState.Success) {
            viewModel.fetchSummary(iwNotation)
        }
        if (viewModel.optionsState.value !is NetworkDataState.Success) {
            viewModel.fetchOptions(iwNotation)
        }
    }
    // The body lambda receives the scaffold's content padding.
    BoleroScaffold(
        topBar = {
            InboxDocumentContent(viewModel, configuration, controls, iwNotation).invoke(currentComposer, 0)
        }
    ) {
        // The body: the loader, the error or the option cross (the calls, the last price, the puts) with the
        // filter's button.
        HotspotOptionsScreenContent(viewModel, controls, iwNotation)(it)
    }
}
