/*
 * Click action that can be passed wherever a () -> Unit is expected. It opens a bottom sheet
 * through the screen's dialog controller. The two public constructors take the same values in
 * different orders, and the order picks the mode: the first sets kind 0, tracked as the expiry
 * screen, and the second sets kind 1, tracked as the market screen. On invoke with a non-null
 * response, it shows the sheet tagged with iwNotation and fills it with OptionsSheetContent. A
 * null response makes the click do nothing.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * kind is fixed by the chosen constructor: 0 selects the expiry variant, and any other value
 * selects the market variant.
 */
class HotspotOptionCrossDialogAction private constructor(
    private val kind: Int,
    private val response: HotspotOptionsResponse?,
    private val controls: ScreenControls,
    private val viewModel: HotspotOptionsViewModel,
    private val iwNotation: String
) : () -> Unit {
    constructor(response: HotspotOptionsResponse?, controls: ScreenControls, viewModel: HotspotOptionsViewModel, iwNotation: String) : this(
        0,
        response,
        controls,
        viewModel,
        iwNotation
    )

    constructor(controls: ScreenControls, iwNotation: String, response: HotspotOptionsResponse?, viewModel: HotspotOptionsViewModel) : this(
        1,
        response,
        controls,
        viewModel,
        iwNotation
    )

    override fun invoke() {
        when (kind) {
            0 -> {
                response?.let {
                    controls.dialogController.showSheet(
                        true, AnalyticsScreen.TrackHotspotOptionCrossExpiryScreen(
                            "hotspot_optioncross_expiry",
                            arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(iwNotation))
                        )
                    ) {
                        // The sheet body gets the same kind number (0 here, 1 in the other
                        // branch), so the content shown matches the analytics screen tracked
                        // above.
                        OptionsSheetContent(response, viewModel, iwNotation, 0).invoke(this, it, currentComposer, 0)
                    }
                }
            }
            else -> {
                response?.let {
                    controls.dialogController.showSheet(
                        true, AnalyticsScreen.TrackHotspotOptionCrossMarketScreen(
                            "hotspot_optioncross_market",
                            arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(iwNotation))
                        )
                    ) {
                        OptionsSheetContent(response, viewModel, iwNotation, 1).invoke(this, it, currentComposer, 0)
                    }
                }
            }
        }
    }
}
