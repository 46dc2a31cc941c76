/*
 * Chooses the screen from kind: 0 shows HotspotOptionsScreen and any other value shows
 * HotspotOptionsFilterScreen. Both get the same controls, view model and iwNotation.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.runtime.Composable

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.HotspotOptionsFilterScreen

@Composable
fun HotspotScreenContent(kind: Int, controls: ScreenControls, viewModel: HotspotOptionsViewModel, iwNotation: String) {
    when (kind) {
        0 -> HotspotOptionsScreen(controls, viewModel, iwNotation)
        else -> HotspotOptionsFilterScreen(controls, viewModel, iwNotation)
    }
}
