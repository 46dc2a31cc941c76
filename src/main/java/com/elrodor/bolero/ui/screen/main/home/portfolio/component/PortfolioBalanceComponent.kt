/*
 * Renders a panel with a portfolio's securities value and cash value, each shown as an icon, a
 * label and an amount with currency. PortfolioBalanceComponent wraps the content in a panel that
 * shows a rounded placeholder while the summary is null, then chooses the row or column layout
 * from the orientation. Both layouts build the same two items separated by a divider. They read
 * the same summary fields and fall back to 0.0 and an empty currency when data is missing.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.component

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun PortfolioBalanceRow(response: PortfolioSummaryResponse?) {
    // The minimum intrinsic height makes the row as tall as its tallest item, so the vertical
    // divider's fillMaxHeight has a bounded height to fill.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        // Equal weights split the width in half between the two items. A null response, or a null
        // securitiesValue, shows 0.0 with an empty currency string.
        PortfolioBalanceItem(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_portfolio_assets,
            label = stringResource(R.string.portfolio_balance_securities_value),
            value = response?.securitiesValue?.value ?: 0.0,
            description = response?.currency.orEmpty(),
        )

        // This divider stretches to the row's intrinsic height, set above, and sits between the
        // two halves.
        BoleroDivider(
            modifier = Modifier.fillMaxHeight(),
            orientation = Orientation.VERTICAL,
            lineColor = BoleroTheme.colors.dividerColor,
        )

        PortfolioBalanceItem(
            modifier = Modifier.weight(1f),
            iconRes = R.drawable.ic_portfolio_cash,
            label = stringResource(R.string.portfolio_balance_cash_value),
            value = response?.cashValue?.value ?: 0.0,
            description = response?.currency.orEmpty(),
        )
    }
}

@Composable
fun PortfolioBalanceComponent(modifier: Modifier, summary: PortfolioSummaryResponse?, orientation: Orientation) {
    // The placeholder is visible only while summary is null, so the panel stays in the layout
    // during loading and its children render with the zero fallbacks.
    PanelComponent(modifier.placeholder(visible = summary == null, shape = RoundedCornerShape(12.dp)), containerColor = BoleroTheme.colors.panelBackground, bordered = false) {
        // VERTICAL selects the side-by-side row layout, and any other orientation value stacks the
        // two items in a column.
        if (orientation == Orientation.VERTICAL) {
            PortfolioBalanceRow(summary)
        } else {
            PortfolioBalanceColumn(summary)
        }
    }
}

/**
 * Shows one balance entry: a gradient-backed icon, then a full-width column holding the label
 * above the formatted amount.
 */
@Composable
fun PortfolioBalanceItem(
    modifier: Modifier,
    iconRes: Int,
    label: String,
    value: Double,
    description: String,
) {
    Row(
        modifier = modifier.semantics(mergeDescendants = false) {  },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // The avatar's own background is transparent, so the circular primary gradient behind it
        // shows through. The content description is null because the label text beside the icon
        // carries the meaning.
        AvatarComponent(
            modifier = Modifier.background(primaryGradient(), shape = CircleShape),
            image = iconRes,
            textColor = Color.Unspecified,
            backgroundColor = Color.Transparent,
            size = AvatarSize.SMALL,
            contentDescription = null,
        )
        // Fixed gap between the icon and the text column.
        Spacer(modifier = Modifier.width(8.dp))
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .semantics(mergeDescendants = false) {},
                text = label,
                style = BoleroTheme.typography.body.medium.copy(
                    color = BoleroTheme.colors.primaryText,
                ),
            )

            // Each value is wrapped in a lambda remembered against that value, so PriceDisplay
            // receives the same lambda instance across recompositions until the value or currency
            // changes.
            PriceDisplay(
                modifier = Modifier.semantics(mergeDescendants = false) {},
                style = BoleroTheme.typography.priceDisplay.primary.medium,
                value = remember(value) { { value } },
                currency = remember(description) { { description } },
            )
        }
    }
}

@Composable
fun PortfolioBalanceColumn(response: PortfolioSummaryResponse?) {
    // The column is limited to its minimum intrinsic height, and its 12dp spacing separates both
    // items from the horizontal divider.
    Column(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .fillMaxWidth()
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start,
    ) {
        PortfolioBalanceItem(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_portfolio_assets,
            label = stringResource(R.string.portfolio_balance_securities_value),
            value = response?.securitiesValue?.value ?: 0.0,
            description = response?.currency.orEmpty(),
        )

        // The horizontal divider spans the column's full width between the securities entry and
        // the cash entry.
        BoleroDivider(
            modifier = Modifier.fillMaxWidth(),
            orientation = Orientation.HORIZONTAL,
            lineColor = BoleroTheme.colors.dividerColor,
        )

        // Uses the same zero and empty-currency fallback as the row layout, so both orientations
        // show matching values for the same response.
        PortfolioBalanceItem(
            modifier = Modifier.fillMaxWidth(),
            iconRes = R.drawable.ic_portfolio_cash,
            label = stringResource(R.string.portfolio_balance_cash_value),
            value = response?.cashValue?.value ?: 0.0,
            description = response?.currency.orEmpty(),
        )
    }
}
