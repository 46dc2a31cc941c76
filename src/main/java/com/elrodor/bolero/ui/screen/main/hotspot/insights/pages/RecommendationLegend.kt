/*
 * Builds a legend with one coloured item for each analyst recommendation type in its colour map,
 * each labelled through RecommendationLabel. Items sit in a flow row, and each one asks
 * flowRowFillWidth for a third of the width with 16dp padding.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.ext.flowRowFillWidth
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun FlowRowScope.RecommendationLegend() {
    // mapOf keeps insertion order, so items appear from BUY to SELL as listed; a type left out of
    // this map gets no legend item.
    val colorLookup = mapOf(
        HotspotAnalystRecommendationType.BUY to BoleroTheme.colors.recommendationBuy,
        HotspotAnalystRecommendationType.OUTPERFORM to BoleroTheme.colors.recommendationOutperform,
        HotspotAnalystRecommendationType.HOLD to BoleroTheme.colors.recommendationHold,
        HotspotAnalystRecommendationType.UNDERPERFORM to BoleroTheme.colors.recommendationUnderperform,
        HotspotAnalystRecommendationType.SELL to BoleroTheme.colors.recommendationSell,
    )

    // Each entry becomes one legend item, so adding a type here adds both its colour swatch and
    // its label.
    colorLookup.forEach { (type, color) ->
        LegendItem(
            modifier = Modifier.flowRowFillWidth(parts = 1f / 3f, padding = 16.dp),
            color = color,
        ) {
            // The RowScope receiver that RecommendationLabel needs comes from the legend item's
            // content lambda.
            RecommendationLabel(type = type)
        }
    }
}
