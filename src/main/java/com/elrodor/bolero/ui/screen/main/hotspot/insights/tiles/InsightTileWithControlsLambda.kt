/*
 * Restarts one of the insight tiles that also take screen controls. It calls the tile again with
 * the stored modifier, controls, controller, insight type and click action, and the variant picks
 * which tile is called. Before each call the stored changed flags get their lowest bit set and
 * pass through updateChangedFlags. The force argument is never read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController

/**
 * Recomposes one of the insight tiles that need screen controls:
 * 0 = asset allocation, 1 = sector allocation, 2 = top positions, anything else = yield.
 */
class InsightTileWithControlsLambda(
    val modifier: Modifier,
    val controls: ScreenControls,
    val controller: HotspotInsightsController,
    val type: HotspotInsight,
    val onClick: NavigateToInsightsAction,
    val changed: Int,
    val variant: Int,
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, force: Int) {
        // Variants 0 to 2 each pick a fixed tile; 3 and any other value, including negative ones,
        // fall through to the yield tile.
        when (variant) {
            0 -> {
                // The same stored controls go to the tile unchanged, and the flags are rebuilt
                // from the stored value on every call, not accumulated.
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightAssetAllocationTile(modifier, controls, controller, type, onClick, composer, flags)
            }
            1 -> {
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightSectorAllocationTile(modifier, controls, controller, type, onClick, composer, flags)
            }
            2 -> {
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightTopPositionsTile(modifier, controls, controller, type, onClick, composer, flags)
            }
            else -> {
                val flags = updateChangedFlags(changed or 1)
                HotspotInsightYieldTile(modifier, controls, controller, type, onClick, composer, flags)
            }
        }
    }
}
