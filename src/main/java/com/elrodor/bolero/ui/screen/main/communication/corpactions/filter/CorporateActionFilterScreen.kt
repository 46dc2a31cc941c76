/*
 * Shows the corporate-action filter screen with a header and scrollable content, both driven by
 * CommunicationViewModel. When the screen enters composition it logs a screen view and sets
 * viewModel.newFilter to a copy of the applied filterBuilder. Every edit on this screen therefore
 * goes to that draft, and the applied filter changes only when FilterActionLambda commits the
 * draft. A system back press runs FilterActionLambda mode 0, which drops the draft and pops the
 * screen.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

@Composable
fun CorporateActionFilterScreen(
    controls: ScreenControls,
    viewModel: CommunicationViewModel
) {
    val firstScrollState = rememberScrollState()
    val secondScrollState = rememberScrollState()

    val firstFilterTag = stringResource(2131820883)
    val firstFilterLabel = stringResource(2131820878)

    val startDateLabel = stringResource(2131820963)
    val endDateLabel = stringResource(2131820964)

    // The key is the constant true, so this runs once each time the screen enters composition and
    // not on recomposition. Without the copy, newFilter could still hold an older draft.
    LaunchedEffect(true) {
        val tracking = AnalyticsScreen.TrackCorporateEventFilterScreen()
        controls.analyticsProvider.trackScreen(tracking)
        viewModel.newFilter = viewModel.filterBuilder.copy()
    }

    // On back, pending edits are discarded and the applied filter is left unchanged.
    BackHandler(onBack = FilterActionLambda(0, viewModel, controls))

    BoleroScaffold(
        topBar = { CorporateActionFilterHeader(viewModel, controls).invoke(currentComposer, 0) },
        content = {
            CorporateActionFilterContent(
                viewModel = viewModel,
                scrollState = firstScrollState,
                rowScrollState = secondScrollState,
                startDateKey = startDateLabel,
                endDateKey = endDateLabel,
                screenControls = controls,
                selectedDateKey = firstFilterLabel,
                searchKey = firstFilterTag,
                padding = it,
            )
        }
    )
}
