/*
 * Opens the position sort sheet. It seeds two local state holders from the provider's current sort
 * config, with the order defaulting to ASCENDING when the config has none. Those holders and the
 * derived updateSort flag are passed by reference to PortfolioSortSheetContent, so the content
 * reads and changes the same selection.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel

@Composable
fun ShowPositionSortSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    model: PortfolioViewModel
) {
    // Unkeyed remember seeds this only on first composition, so later changes to sortConfig are
    // not picked up while the sheet stays composed.
    val sortTypes = remember {
        mutableStateOf(model.portfolioProvider.sortConfig.sortType)
    }
    val sortOrders = remember {
        mutableStateOf(model.portfolioProvider.sortConfig.sortOrder ?: SortOrder.ASCENDING)
    }
    // Derived from the selected sort type only
    val updateSort = remember {
        // Recomputes whenever sortTypes.value changes and is false only while SECURITY_TYPE is
        // selected.
        derivedStateOf {
            sortTypes.value != SortType.SECURITY_TYPE
        }
    }
    BoleroSlideInContent(
        title = stringResource(R.string.positions_sort_by),
        onCloseButtonClicked = remember(dialog) { { dialog.dismiss() } }
    ) {
        PortfolioSortSheetContent(model, sortTypes, sortOrders, controls, updateSort, dialog)
    }
}
