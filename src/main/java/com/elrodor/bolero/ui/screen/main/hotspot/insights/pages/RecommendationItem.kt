package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/** One entry of the analysts' recommendation legend: a dot in the recommendation's colour and its label. */
@Composable
fun RecommendationItem(color: Color, label: String) {
    BoleroLegendItem(color = color) {
        Text(text = label, style = BoleroTheme.typography.label)
    }
}
