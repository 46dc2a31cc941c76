/*
 * Shows the hotspot personalization panel that matches the selected tab, and fades between panels
 * when the tab changes. The caller owns the tab state. This composable only reads it and hands the
 * same controls and view model to whichever panel is shown.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun HotspotTabContent(tabState: MutableState<PersonalizeHotspotTab>, controls: ScreenControls, hotspotViewModel: PersonalizeHotspotViewModel, padding: PaddingValues) {
    // Reading tabState.value here subscribes to the state, so writing a new tab recomposes and
    // starts the fade. The when is exhaustive, so a new enum constant needs its own branch.
    Crossfade(
        targetState = tabState.value,
        modifier = Modifier.fillMaxSize()
            .padding(padding),
        label = "personalize-tab"
    ) { tab ->
        when (tab) {
            PersonalizeHotspotTab.INSIGHTS -> InsightsContent(
                controls = controls,
                hotsportViewModel = hotspotViewModel
            )

            PersonalizeHotspotTab.SPOI -> SpoiContent(
                controls = controls,
                hotsportViewModel = hotspotViewModel
            )

            PersonalizeHotspotTab.FILTERS -> FilterContent(
                controls = controls,
                hotsportViewModel = hotspotViewModel
            )
        }
    }
}
