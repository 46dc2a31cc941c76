package com.elrodor.bolero.ui.screen.main.orders.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderSheetSelectionHandler
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem

@Composable
fun OrderOptionActionTypeSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    currentType: OrderFormOperationCode?,
    orderFormTypes: List<OrderFormOperationCode>,
    onTypePressed: OrderSheetSelectionHandler
) {
    // The Unit key tracks the screen once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(
            event = AnalyticsScreen.TrackOrderOptionTypeOverviewScreen()
        )
    }
    SelectionSheet(
        dialog = dialog,
        title = stringResource(R.string.orderOptionTypeOverviewTitle),
        items = orderFormTypes.mapNotNull {
            // Operations without a transaction type are dropped, so they can never be shown or
            // selected.
            val type = it.transactionType ?: return@mapNotNull null
            // Several operations with the same transaction type are all checked together. A null
            // currentType checks none of them.
            TileSelectionItem(
                key = it.code,
                title = stringResource(type.labelRes),
                description = type.descriptionRes?.let { stringResource(it) },
                isChecked = it.transactionType == currentType?.transactionType
            )
        },
        resultButtonText = stringResource(R.string.orderOptionTypeOverviewButton),
        null,
        resultHandler = {
            dialog.dismiss()
            orderFormTypes.firstOrNull { op -> op.code == it.key }?.let {
                // The sheet is dismissed first. If no operation matches the key, nothing is
                // called, and for duplicate codes the first match wins.
                onTypePressed(it)
            }
        },
        onSelectionChanged = SheetActionLambda(controls, dialog, 4)
    )
}
