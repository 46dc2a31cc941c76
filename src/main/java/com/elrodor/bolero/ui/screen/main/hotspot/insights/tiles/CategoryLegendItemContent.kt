/*
 * Lays out one legend entry of an asset allocation distribution inside a caller's Row: the
 * category name passed through the translation lookup, an 8 dp gap, and the category value
 * formatted as a percentage.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAssetAllocationResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.namelookup.TranslationNameLookup

@Composable
fun RowScope.CategoryLegendItemContent(
  nameLookup: TranslationNameLookup,
  category: HotspotAssetAllocationResponse.Distribution.Category
) {
  // The RowScope receiver is what allows weight here; the name takes the leftover width and stays
  // on one line, so the percentage is never pushed off the row.
  Text(
    modifier = Modifier
      .weight(1F),
    text = nameLookup.lookup(category.name),
    style = BoleroTheme.typography.styles.label,
    maxLines = 1,
  )
  Spacer(
    modifier = Modifier
      .width(8.dp)
  )
  Text(
    text = AmountFormatter.formatPercentage(category.value, false),
    style = BoleroTheme.typography.styles.value,
  )
}
