package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.ui.theme.BoleroTypography

/** The text styles of the chart legends on the insight pages. */
class LegendStyles(typography: BoleroTypography) {
    /** A legend entry's label: the secondary label style. */
    val label: TextStyle = typography.Label
}

/** The legend styles, as the insight pages read them from the theme's typography. */
val BoleroTypography.legend: LegendStyles get() = LegendStyles(this)

/** The string resource that names the recommendation in a legend. */
val HotspotAnalystRecommendationType.stringResource: Int get() = labelRes
