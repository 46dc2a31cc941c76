/*
 * Composes one of three hotspot insight pages when invoked with a composer, using the viewModel,
 * controls and flags captured at construction. The mode value picks the page, and the same
 * arguments go to whichever page is chosen. The file-level Suppress lets it call
 * updateChangedFlags, an internal runtime function.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import kotlin.Function2
import kotlin.Unit

class CurrencyTileContent(
    val viewModel: HotspotViewModel,
    val controls: ScreenControls,
    val changedFlags: Int,
    val mode: Int,
) : Function2<Composer, Int, Unit> {

    /**
     * Takes controls before viewModel, the reverse of the primary constructor, and fixes mode at
     * 0, so instances built this way always compose the sector allocation page.
     */
    constructor(
        controls: ScreenControls,
        viewModel: HotspotViewModel,
        changedFlags: Int,
    ) : this(viewModel, controls, changedFlags, 0)

    // Restarts the page selected by mode: 0 = sector allocation, 1 = valuation, otherwise yield
    override fun invoke(composer: Composer, changed: Int) {
        when (mode) {
            // Each branch sets the lowest bit of the captured flags with or 1 before
            // updateChangedFlags adjusts them.
            0 -> HotspotInsightsSectorAllocationPage(
                changed = updateChangedFlags(changedFlags or 1),
                composer = composer,
                screenControls = controls,
                viewModel = viewModel,
            )
            1 -> HotspotInsightsValuationPage(
                changed = updateChangedFlags(changedFlags or 1),
                composer = composer,
                screenControls = controls,
                viewModel = viewModel,
            )
            else -> HotspotInsightsYieldPage(
                changed = updateChangedFlags(changedFlags or 1),
                composer = composer,
                screenControls = controls,
                viewModel = viewModel,
            )
        }
    }
}
