/*
 * Draws the MiFID part of the order overview into the enclosing Column. A title group with a
 * read-more action comes first, whatever the state, and then content chosen by `overviewState`. A
 * Success state shows the overview table and an accept action; an Error state shows the error
 * component; any other state shows a placeholder skeleton. The accept action also depends on
 * `portfolioState`, so the MiFID data can be shown while the portfolio is still loading. The
 * function is a `ColumnScope` extension so that the action can use `align(CenterHorizontally)`.
 */
package com.elrodor.bolero.ui.screen.main.orders.component.overview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.detailtable.showOrderOverview
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import app.portfolio.evolution.OrderOverviewActions

@Composable
fun ColumnScope.OrderOverviewMifidSection(
    overviewState: NetworkDataState<OrderMifidResponse>,
    portfolioState: NetworkDataState<*>,
    isExpanded: Boolean,
    controls: ScreenControls,
    onActionClick: () -> Unit,
) {
    // The read-more action is built from `OrderOverviewActions` with the screen controls, and it
    // stays the same across all overview states.
    BoleroTitleGroup(
        modifier = Modifier.fillMaxWidth(),
        title = stringResource(R.string.orderMifidTitle),
        action = TitleGroupAction(
            label = stringResource(R.string.readMore),
            onClick = OrderOverviewActions(false, controls)
        ),
    )
    Spacer(Modifier.height(24.dp))
    when (overviewState) {
        is NetworkDataState.Success -> {
            // `isExpanded` is passed straight through, so the caller alone controls whether the
            // table is expanded.
            showOrderOverview(
                Modifier,
                overviewState.data,
                isExpanded,
                null
            )
            Spacer(Modifier.height(48.dp))
            // Only a Loading portfolio state disables the action; Success, Error or any other
            // state leaves it enabled.
            val isPortfolioLoading = portfolioState is NetworkDataState.Loading
            val type = BoleroActionType.IconAndText(
                iconRes = R.drawable.icon_accept,
                text = stringResource(R.string.orderMifidAction)
            )
            // The click goes straight to `onActionClick`; this section keeps no state of its own.
            BoleroAction(
                modifier = Modifier
                    .align(Alignment.CenterHorizontally),
                type = type,
                enabled = !isPortfolioLoading,
                onClick = onActionClick
            )
            Spacer(Modifier.height(48.dp))
        }
        is NetworkDataState.Error -> showErrorStateComponent(
            error = overviewState.error
        )
        else -> {
            // This placeholder stands in for a title of up to two lines.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(),
                text = Placeholder.SHORT_PLACEHOLDER,
                style = BoleroTheme.typography.titleStyle,
                maxLines = 2
            )
            Spacer(Modifier.height(16.dp))
            // The skeleton row mirrors a label/value line: the first placeholder takes the
            // remaining width through `weight(1f)`, and the second wraps its content.
            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(16.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    modifier = Modifier
                        .weight(1f)
                        .placeholder(),
                    text = Placeholder.SHORT_PLACEHOLDER,
                    style = BoleroTheme.typography.bodyStyle
                )
                Text(
                    modifier = Modifier
                        .placeholder(),
                    text = Placeholder.SHORT_PLACEHOLDER,
                    style = BoleroTheme.typography.bodyStyle
                )
            }
            // This matches the 48dp bottom spacing of the Success branch, so the section keeps a
            // similar height once data arrives.
            Spacer(Modifier.height(48.dp))
        }
    }
}
