/*
 * Builds a chart legend of two items inside a FlowRow, each a colored marker with one line of
 * text. The first item takes the chart's primary color and the same string resource
 * MotivationRowAction shows. The second takes the secondary color and the resource
 * AvailableSheetContent shows. Both items get an identical flowRowFillWidth(0.5f, 16.dp) modifier,
 * so they follow one sizing rule. The colors come from the BoleroChartColors passed in, so the
 * legend matches whichever chart supplies them.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.pages

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem as LegendItem
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.flowRowFillWidth
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.Function3
import kotlin.Unit
import app.chart.asColor

class ConstrainNavigationIcon(
    val colors: BoleroChartColors,
) : Function3<FlowRowScope, Composer, Int, Unit> {
    override fun invoke(scope: FlowRowScope, composer: Composer, changed: Int) = app.compose.composeWith(composer) {
        LegendItem(
            modifier = Modifier.flowRowFillWidth(0.5f, 16.dp),
            color = colors.primary.asColor(),
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = 2131821580),
                    style = BoleroTheme.typography.body.regular,
                )
            },
        )
        LegendItem(
            modifier = Modifier.flowRowFillWidth(0.5f, 16.dp),
            color = colors.secondary.asColor(),
            content = {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(id = 2131821575),
                    style = BoleroTheme.typography.body.regular,
                )
            },
        )
    }
}
