/*
 * Ties each legend label to a string resource and draws it as caption-styled text.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

enum class LegendLabelText(@StringRes val textId: Int) {
    MOST_TRADED_TOTAL_TURNOVER(R.string.most_traded_legend_total_turnover),
    MOST_TRADED_PERCENTAGE(R.string.most_traded_legend_percentage);

    companion object {

        /**
         * Returns a row-scoped composable lambda instead of drawing at once, so it can be passed
         * as a slot; textId is resolved only when that lambda is composed.
         */
        fun LegendLabelText.render(): @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(textId),
                style = BoleroTheme.typography.body.caption
            )
        }
    }
}
