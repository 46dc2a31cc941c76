/*
 * Renders an order's costs as a table, with one section per column of the order overview. For each
 * column, showOrderOverview uses collectAmountCosts to cut the cost tree down to the single amount
 * at that column's index. It then passes that slice to showCosts. showCosts first draws the nested
 * sub-costs through the recursive showCostsLevel, then a divider, then the top-level cost as the
 * total row. Nesting depth sets each row's indentation and its text and price styles.
 */
package com.elrodor.bolero.ui.component.common.detailtable

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.orders.Costs
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle

@Composable
fun showOrderOverview(modifier: Modifier, orderOverview: OrderMifidResponse, showTitle: Boolean, subtitle: String?) {
    Column(modifier = modifier) {
        // The column index picks the matching position in costs.amounts. If the order has no costs
        // at all, every column returns before anything is drawn.
        orderOverview.columns.forEachIndexed { index, column ->
            // Columns without an amount at their index are skipped
            val costs = orderOverview.costs?.let { costs ->
                costs.amounts.getOrNull(index)?.let { amount ->
                    costs.copy(amounts = listOf(amount), subCosts = collectAmountCosts(index, costs.subCosts))
                }
            } ?: return@forEachIndexed
            // The gap depends on the index, not on how many sections were drawn. So if column 0 is
            // skipped, column 1 still gets the 52dp gap above it.
            if (index != 0) {
                Spacer(modifier = Modifier.height(52.dp))
            }
            if (showTitle) {
                column.title?.let { title ->
                    Text(
                        text = title, style = BoleroTheme.typography.body.title.copy(color = BoleroTheme.colors.textSecondary)
                    )
                    Spacer(modifier = Modifier.height(8.dp))
                }

            }
            // After slicing, every cost in this tree holds exactly one amount, so each row shows a
            // single price.
            costs.showCosts(null)
        }

    }
}

/**
 * The title takes all width left over after the amounts column, which pushes the prices to the
 * right edge.
 */
@Composable
fun showCostsRow(
    modifier: Modifier = Modifier, costs: Costs,
    style: TextStyle = BoleroTheme.typography.label.copy(color = BoleroTheme.colors.textPrimary),
    priceStyle: PriceDisplayStyle
) {
    Row(modifier = modifier.fillMaxWidth()) {
        // With no title there is no text and no 16dp gap.
        costs.title?.let {
            Text(
                text = it, style = style, modifier = Modifier.weight(1f)
            )
            Spacer(modifier = Modifier.width(16.dp))
        }
        Column(horizontalAlignment = Alignment.End) {
            // An amount can show a price, a percentage below it, both, or nothing, depending on
            // which of its fields are non-null.
            costs.amounts.forEach { amount ->
                amount.amount?.let {
                    PriceDisplay(priceDisplayStyle = priceStyle, value = { amount.amount!! }, currencyString = { amount.currency })
                }
                amount.percentage?.let { percentage ->
                    Text(
                        text = AmountFormatter.formatPercentage(percentage),
                        style = BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.textSecondary),
                    )
                }
            }
        }
    }
}

/**
 * Sub-costs are listed first and this cost's own row comes last, under the divider, styled as the
 * total.
 */
@Composable
fun Costs.showCosts(subtitle: String?) {
    showCostsLevel(0, subCosts, subtitle)
    Spacer(modifier = Modifier.height(8.dp))
    BoleroDivider()
    Spacer(modifier = Modifier.height(24.dp))
    showCostsRow(
        modifier = Modifier, costs = this,
        style = BoleroTheme.typography.label.copy(color = BoleroTheme.colors.textPrimary),
        priceStyle = BoleroTheme.typography.priceDisplay.total.medium
    )
}

/**
 * The walk is depth-first, so each cost's children appear right under it. Padding grows with
 * depth, for example level 2 gives 32dp. Level 0 uses emphasized text and primary prices, and
 * deeper levels use secondary text and small prices.
 */
@Composable
fun showCostsLevel(level: Int = 0, costs: List<Costs>, subtitle: String?) {
    costs.forEach { subLevelCosts ->
        showCostsRow(
            modifier = Modifier.padding(start = (level * 16).dp),
            costs = subLevelCosts,
            style = if (level == 0) BoleroTheme.typography.body.emphasized.copy(color = BoleroTheme.colors.textPrimary) else BoleroTheme.typography.body.regular.copy(color = BoleroTheme.colors.textSecondary),
            priceStyle = if (level == 0) BoleroTheme.typography.priceDisplay.primary.medium else BoleroTheme.typography.priceDisplay.secondary.small
        )
        Spacer(modifier = Modifier.height(12.dp))
        if (subLevelCosts.subCosts.isNotEmpty()) {
            showCostsLevel(level + 1, subLevelCosts.subCosts, subtitle)
        }
    }
}

// Keeps, recursively, only the amount at the given index of every cost; costs without one are dropped
fun collectAmountCosts(index: Int, costs: List<Costs>): ArrayList<Costs> {
    // For example, with index 1, a cost with amounts [a, b] is kept with [b], while its sub-cost
    // with amounts [c] is dropped along with that sub-cost's own children.
    return costs.mapNotNullTo(ArrayList()) { currentCost ->
        val amount = currentCost.amounts.getOrNull(index) ?: return@mapNotNullTo null
        currentCost.copy(
            amounts = listOf(amount), subCosts = collectAmountCosts(index, currentCost.subCosts)
        )
    }
}
