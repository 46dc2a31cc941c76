/*
 * Draws the number from a value pair as one line of percentage text inside an enclosing column,
 * coloured from an observed State. The column scope and colour state are fixed when the object is
 * built, and each invoke call formats value.first only.
 */
package com.elrodor.bolero.ui.component.common.heatmap

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.sp

import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

class HeatmapValueContent(
    private val columnScope: ColumnScope,
    private val colorState: State<Color>,
) {

    @Composable
    operator fun invoke(
        animatedContentScope: AnimatedContentScope,
        value: Pair<Number, String>,
    ) {
        // Modifier.weight exists only inside ColumnScope, so the text is emitted through the held
        // scope; fill = false lets it take less than its share when the text is short.
        with(columnScope) {
            // Reading colorState.value here makes this call recompose when the colour changes. The
            // font shrinks in 2.sp steps down to 12.sp before the single line is cut with an
            // ellipsis.
            Text(
                modifier = Modifier.weight(1f, fill = false),
                text = AmountFormatter.formatPercentage(
                    amount = value.first,
                    significant = true
                ),
                style = BoleroTheme.typography.bolero.SmallBold.copy(
                    color = colorState.value
                ),
                autoResizeProperties = AutoResizeTextProperties(
                    minFontSize = 12.sp,
                    stepGranularity = 2.sp
                ),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }

    }

}
