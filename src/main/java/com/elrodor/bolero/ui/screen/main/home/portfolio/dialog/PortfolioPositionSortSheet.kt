package com.elrodor.bolero.ui.screen.main.home.portfolio.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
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
    // remember has no key, so the sort config is read once when the sheet first composes. Later
    // provider changes are not picked up while it is open.
    val sortTypes = remember {
        mutableStateOf(model.portfolioProvider.getSortConfig().sortTypes)
    }
    val sortOrders = remember {
        mutableStateOf(model.portfolioProvider.getSortConfig().sortOrders)
    }
    // Derived from the selected sort type only
    val updateSort = remember {
        // Recomputed whenever sortTypes.value changes. Readers are only notified when the result
        // itself changes.
        derivedStateOf {
            sortTypes.value.sortOrders
        }
    }
    BoleroSlideInContent(
        title = stringResource(R.string.positions_sort_by),
        onClose = remember(dialog) { { dialog.dismiss() } }
    ) {
        PortfolioSortSheetContent(model, sortTypes, sortOrders, controls, updateSort, dialog)
    }
}
