/*
 * Renders the asset allocation tile body from a network data state. It draws nothing while
 * loading, and a placeholder on error or when the ranking list is empty. Otherwise it shows a
 * ranked list of up to five entries from top10Ranking, in list order, each as a row of rank
 * number, name and formatted percentage.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.container.placeholder
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun ColumnScope.AssetAllocationTileContent(
  dataState: NetworkDataState<HotspotAssetAllocationResponse>
) {
  // Loading emits no UI at all, so during that state the tile shows only what its caller draws
  // around this content.
  when (dataState) {
    is NetworkDataState.Loading -> {
      // Do Nothing
    }

    is NetworkDataState.Error -> {
      placeholder()
    }

    is NetworkDataState.Success -> {
      // An empty ranking gets the same placeholder as an error, so the tile never shows an empty
      // padded column.
      if (dataState.data.top10Ranking.isEmpty()) {
        placeholder()
      } else {
        Column(
          modifier =
          Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .padding(bottom = 16.dp),
          verticalArrangement = Arrangement.Top,
          horizontalAlignment = Alignment.Start,
        ) {
          Column(
            modifier = Modifier
              .fillMaxWidth(),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start,
          ) {
            // Only the first five entries are shown even if the list holds more, and a shorter
            // list shows all of its entries; the order comes from the response and is not sorted
            // here.
            dataState.data.top10Ranking.take(5).forEachIndexed { index, value ->
              Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.Bottom,
              ) {
                // The leading zero is fixed text, so index 0 to 4 gives 01. to 05.; the two-digit
                // look holds only while at most nine rows are taken.
                Text(
                  text = "0${index + 1}.",
                  style = BoleroTheme.typography.styles.label.copy(
                    color = BoleroTheme.colors.secondary,
                  ),
                )
                // Weight 1 gives the name all the width left after the rank and the percentage,
                // and maxLines 1 cuts a long name instead of wrapping it, so each row stays one
                // line tall.
                Text(
                  modifier = Modifier
                    .weight(1F),
                  text = value.name,
                  style = BoleroTheme.typography.styles.body,
                  maxLines = 1,
                )
                Text(
                  text = AmountFormatter.formatPercentage(value.percentage, false),
                  style = BoleroTheme.typography.styles.body.copy(
                    color = BoleroTheme.colors.secondary,
                  ),
                )
              }
            }
          }
        }
      }
    }
  }
}
