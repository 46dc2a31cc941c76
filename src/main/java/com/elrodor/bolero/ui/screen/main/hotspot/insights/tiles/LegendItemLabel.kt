/*
 * Picks the caption shown in the valuation chart legend from an integer type, with named instances
 * for price earnings and book value.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

internal data class LegendItemLabel(val type: Int) {
    companion object {
        val PRICE_EARNINGS_RATIO = LegendItemLabel(0)
        val BOOK_VALUE = LegendItemLabel(1)
    }

    @Composable
    fun RowScope.Content() {
        // Only type 0 gets the first legend string; any other value, such as BOOK_VALUE's 1 or an
        // unexpected 5, falls to the second.
        when (this@LegendItemLabel.type) {
            0 -> Text(
                text = stringResource(R.string.insights_valuation_legend_1),
                style = BoleroTheme.typography.body.caption,
            )

            else -> Text(
                text = stringResource(R.string.insights_valuation_legend_2),
                style = BoleroTheme.typography.body.caption,
            )
        }
    }
}
