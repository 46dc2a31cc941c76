/*
 * Lays out one legend entry inside a caller's Row: the title takes the leftover width and stays on
 * one line, an 8 dp gap follows, and the value keeps its natural width at the end.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

// Row content of a legend item: a single-line title filling the row, followed by its value.
internal class LegendItemContent(
    private val title: String,
    private val value: String,
) {
    /**
     * As a member extension on RowScope, this can only be called where both this item and a
     * RowScope are receivers, for example with(item) inside a Row.
     */
    @Composable
    operator fun RowScope.invoke() {
        Text(
            modifier = Modifier.weight(1f),
            text = title,
            style = BoleroTheme.typography.styles.legendLabel,
            maxLines = 1,
        )
        Spacer(modifier = Modifier.size(8.dp))
        Text(
            text = value,
            style = BoleroTheme.typography.styles.legendValue
        )
    }
}
