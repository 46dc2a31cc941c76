/*
 * Shows the option operation codes as selectable tiles in a bottom sheet and records an analytics
 * screen event when it opens. Only codes that have a transaction type become tiles, keyed by their
 * code and labelled from the transaction type's string resource. Selecting a tile dismisses the
 * sheet, finds the code again by its key, and hands it to `onTypePressed`.
 */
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
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionSheet

@Composable
internal fun OrderOptionActionTypeSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    currentType: OrderFormOperationCode?,
    orderFormTypes: List<OrderFormOperationCode>,
    onTypePressed: OrderSheetSelectionHandler
) {
    // Keying on `Unit` makes the tracking run once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(
            screen = AnalyticsScreen.TrackOrderOptionTypeOverviewScreen()
        )
    }
    TileSelectionSheet(
        dialog = dialog,
        title = stringResource(R.string.orderOptionTypeOverviewTitle),
        items = ArrayList(orderFormTypes.mapNotNull {
            // Codes with a null transaction type are dropped, so they can be neither shown nor
            // selected.
            val type = it.transactionType ?: return@mapNotNull null
            // Selection compares transaction types rather than codes, so every code sharing the
            // current type is marked. With a null `currentType` no tile is marked, because every
            // listed type is non-null.
            TileSelectionItem(
                key = it.code,
                label = stringResource(type.labelRes),
                description = null,
                selected = it.transactionType == currentType?.transactionType,
            )
        }),
        moreInfoLabel = stringResource(R.string.orderOptionTypeOverviewButton),
        onItemSelected = {
            dialog.dismiss()
            orderFormTypes.firstOrNull { op -> op.code == it.key }?.let {
                // If several codes share the key, the first one wins. If none matches, the handler
                // is not called, though the sheet is already dismissed.
                onTypePressed(it)
            }
        },
        // The more-info label opens the option order types' support page.
        onInfoClicked = SheetActionLambda(dialog, controls, 4),
    )
}
