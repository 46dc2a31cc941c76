/*
 * Lays out one portfolio position's detail fields inside the caller's flow row: price, position,
 * share ratio, an optional pledged amount with an info button, and amount. The row and currency
 * feed the displayed values, and controls is used only by the info button's click action. Every
 * item passes the same 0.5f and 8.dp.value arguments to flowRowFillWidth, so a change to one
 * should be matched in the others.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValueLayout
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.ext.flowRowFillWidth
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction
import com.elrodor.bolero.ui.theme.BoleroTheme

class PortfolioPositionRowBlock(
    val row: PortfolioPositionsResponse.Row,
    val currency: String,
    val controls: ScreenControls,
) {
    /**
     * Because this is an extension on FlowRowScope, the caller must invoke it inside a FlowRow
     * content block, and each field becomes a direct child of that flow row.
     */
    @Composable
    operator fun FlowRowScope.invoke() {
        BoleroLabelValueLayout(
            modifier = Modifier.flowRowFillWidth(0.5f, 8.dp.value),
            label = stringResource(R.string.portfolio_price),
            content = PortfolioRowPriceDisplay(row, currency) as @Composable () -> Unit,
        )
        BoleroLabelValueLayout(
            modifier = Modifier.flowRowFillWidth(0.5f, 8.dp.value),
            label = stringResource(R.string.portfolio_position),
            content = PositionFlowLayout(row, currency) as @Composable () -> Unit,
        )
        // Unlike its neighbours, this field uses BoleroLabelValue, with a lambda that returns the
        // formatted share text instead of a composable content block.
        BoleroLabelValue(
            modifier = Modifier.flowRowFillWidth(0.5f, 8.dp.value),
            label = stringResource(R.string.portfolio_ratio),
            value = { AmountFormatter.formatPercentage(row.sharePct.value, false) },
        )
        // Null or non-positive collateral becomes null. For example, 0.0 or -1.0 hides the pledged
        // field, while 3.0 shows it.
        val pledgedValue = row.unitsCollateral.value?.takeIf { it > 0.0 }
        if (pledgedValue != null) {
            // Wrapping the label and the info button in one Row makes them a single flow item,
            // vertically centred, so the icon cannot wrap away from its value.
            Row(
                modifier = Modifier.flowRowFillWidth(0.5f, 8.dp.value),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                BoleroLabelValueLayout(
                    label = stringResource(R.string.portfolio_pledged),
                    content = AmountText(pledgedValue) as @Composable () -> Unit,
                )
                Spacer(Modifier.size(8.dp))
                // Tapping the icon runs PortfolioInsightsClickAction, built from the same controls
                // that were passed into this block.
                BoleroAction(
                    type = BoleroActionType.Icon(R.drawable.ic_info_glyph, null),
                    color = BoleroTheme.colors.iconTint,
                    onClick = PortfolioInsightsClickAction(controls, 4),
                )
            }
        }
        // Amount is emitted after the optional pledged item, so when pledged is hidden, amount
        // moves up one slot in the flow.
        BoleroLabelValueLayout(
            modifier = Modifier.flowRowFillWidth(0.5f, 8.dp.value),
            label = stringResource(R.string.portfolio_amount),
            content = PositionAmountText(row) as @Composable () -> Unit,
        )
    }
}
