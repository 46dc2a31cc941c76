/*
 * Shows the sector allocation tile. A success payload is read as an asset allocation response, and
 * its sector allocation goes, together with the screen controls, to SectorAllocationContent. An
 * error shows the tile placeholder, and every other state draws nothing.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTilePlaceholder
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
internal fun ColumnScope.HotspotInsightSectorAllocationTileContent(
    state: NetworkDataState<*>,
    screenControls: ScreenControls,
) {
    when (state) {
        is NetworkDataState.Success<*> -> {
            val sectors = (state.data as HotspotAssetAllocationResponse).sectorAllocation
            SectorAllocationContent(screenControls, sectors)
        }

        is NetworkDataState.Error<*> -> BoleroInsightTilePlaceholder()

        else -> Unit
    }
}
