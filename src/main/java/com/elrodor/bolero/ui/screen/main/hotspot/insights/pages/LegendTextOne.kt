/*
 * Draws the first quality-chart legend title as full-width text in the legend label style. As a
 * RowScope extension, it can only be called from inside a row's content, where fillMaxWidth spans
 * that row.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R as LR
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun RowScope.LegendTextOne() {
    Text(
        text = stringResource(LR.string.hotspot_insights_quality_chart_title_1),
        modifier = Modifier.fillMaxWidth(),
        style = BoleroTheme.typography.legend.label
    )
}
