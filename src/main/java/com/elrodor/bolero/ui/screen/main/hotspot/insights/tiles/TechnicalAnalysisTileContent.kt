/*
 * Chooses the technical analysis tile body from a network data state and, on success, hands the
 * whole response to TechnicalAnalysis with details turned on.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotTechnicalAnalysisResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.TechnicalAnalysis

@Composable
fun ColumnScope.TechnicalAnalysisTileContent(
  dataState: NetworkDataState<HotspotTechnicalAnalysisResponse>,
) {
  // Loading draws nothing and Error draws the shared placeholder, the same handling the asset
  // allocation tile uses for these states.
  when (dataState) {
    is NetworkDataState.Loading -> {
      // Do Nothing
    }

    is NetworkDataState.Error -> {
      placeholder()
    }

    is NetworkDataState.Success -> {
      // Unlike the asset allocation tile, this branch does no empty check; any Success response is
      // passed on as it is.
      TechnicalAnalysis(
        modifier = Modifier
          .fillMaxWidth()
          .padding(horizontal = 16.dp)
          .padding(bottom = 16.dp),
        analysis = dataState.data,
        showDetails = true,
      )
    }
  }
}
