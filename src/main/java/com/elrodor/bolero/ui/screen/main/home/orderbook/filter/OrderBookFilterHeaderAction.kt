/*
 * Header action that shows a text "reset" button only while the filter builder reports active
 * filters. Tapping the button swaps in a fresh builder through resetFilter. Because filterBuilder
 * is backed by Compose state, that swap makes this composable read the new builder's flag.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun RowScope.OrderBookFilterHeaderAction(viewModel: OrderBookFilterViewModel) {
    if (viewModel.filterBuilder.hasActiveFilters.value) {
        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(id = R.string.general_reset)
            ),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = viewModel::resetFilter
        )
    }
}
