/*
 * Builds the details section of the hotspot screen: a title row with a navigation action, then a
 * wrapping grid of summary labels. HotspotContentDetailsContent calls detailsTitle and
 * hotspotSummaryContent in that order, with 16 dp and 32 dp spacers. The summary reads the view
 * model's statisticsState during composition and only reflects it; nothing in this file starts a
 * load.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotSummaryLabelsContent
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun HotspotContentDetailsContent(
    controls: ScreenControls,
    hotspotViewModel: HotspotViewModel,
    iwNotation: String,
) {
    detailsTitle(controls, iwNotation)

    Spacer(modifier = Modifier.height(16.dp))

    // Details
    hotspotSummaryContent(hotspotViewModel)

    Spacer(modifier = Modifier.height(32.dp))
}

/**
 * The opt-in is required because FlowRow belongs to the experimental layout API.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun hotspotSummaryContent(
    hotspotViewModel: HotspotViewModel,
) {
    // On Error the branch emits nothing, so only the title and the spacers of the caller remain
    // visible.
    when (val state = hotspotViewModel.statisticsState.value) {
        is NetworkDataState.Error -> {}
        is NetworkDataState.Loading -> {
            loadingState()
        }

        is NetworkDataState.Success -> {
            // Takes the summary data out of the state the when branch has already matched as
            // Success.
            val summary = state.asSuccess()!!.data
            // FlowRow moves labels onto a new line when the width runs out. Arrangement.Absolute
            // keeps left-to-right spacing even in right-to-left layouts, with 16 dp between items
            // and between lines.
            FlowRow(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxWidth()
                    .wrapContentHeight(),
                horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(16.dp)
            ) {
                HotspotSummaryLabelsContent(summary = summary)
            }
        }
    }
}

@Composable
internal fun detailsTitle(
    controls: ScreenControls,
    iwNotation: String,
) {
    // The action label opens a PincodeNavigationAction built from the fixed argument 4, the
    // controls and the notation.
    BoleroTitleGroup(
        modifier = Modifier.padding(horizontal = 16.dp),
        title = stringResource(R.string.common__details),
        style = BoleroTheme.typography.SectionTitle,
        action = TitleGroupAction(
            label = stringResource(R.string.hotspot_watchlist__title_details),
            onClick = PincodeNavigationAction(4, controls, iwNotation),
        ),
    )
}
