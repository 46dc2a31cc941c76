/*
 * Restarts one of the insight tiles that take no screen controls by calling it again with the
 * stored modifier, controller, insight type and click action. The variant picks which tile is
 * called. The stored changed flags are passed on with their lowest bit set, through
 * updateChangedFlags. The force argument is not read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

/**
 * Recomposes one of the insight tiles without screen controls:
 * 0 = analysts, 1 = technical analysis, anything else = valuation.
 */
class HotspotInsightTileLambda(
    val modifier: Modifier,
    val controller: HotspotInsightsController,
    val type: HotspotInsight,
    val onClick: NavigateToInsightsAction,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        when (variant) {
            0 -> {
                // Each branch sets the lowest bit on the stored flags and runs them through
                // updateChangedFlags before handing them to the tile.
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightAnalystsTile(modifier, controller, type, onClick, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightTechnicalAnalysisTile(modifier, controller, type, onClick, composer, flags)
            }
            else -> {
                // Every variant other than 0 or 1, whether 2, larger or negative, reaches the
                // valuation tile.
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightValuationTile(modifier, controller, type, onClick, composer, flags)
            }
        }
    }
}
