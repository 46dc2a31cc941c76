/*
 * Shows the text whose string resource the given analyst recommendation type carries, at full
 * width in the legend label style. Being a RowScope extension, it needs a row receiver, which
 * RecommendationLegend's items supply.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.hotspot.HotspotAnalystRecommendationType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun RowScope.RecommendationLabel(type: HotspotAnalystRecommendationType) {
    Text(
        text = stringResource(type.stringResource),
        modifier = Modifier.fillMaxWidth(),
        style = BoleroTheme.typography.legend.label
    )
}
