/*
 * Shows the available order form types as selectable tiles in a bottom sheet and records an
 * analytics screen event when it opens. Each tile is keyed by the raw type string, labelled
 * through `OrderType.fromValue`, and described by the form's own `typeDescription`. Selecting a
 * tile dismisses the sheet, finds the form type again by that string, and passes it to
 * `onTypePressed`.
 */
package com.elrodor.bolero.ui.screen.main.orders.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderType
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormType
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.SheetActionLambda
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderSheetSelectionHandler
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem
import com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionSheet

@Composable
internal fun OrderTypeSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    currentType: OrderFormType?,
    orderFormTypes: List<OrderFormType>,
    onTypePressed: OrderSheetSelectionHandler
) {
    // Keying on `Unit` makes the tracking run once when the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(
            screen = AnalyticsScreen.TrackOrderTypeOverviewScreen()
        )
    }
    TileSelectionSheet(
        dialog = dialog,
        title = stringResource(R.string.orderTypeOverviewTitle),
        items = ArrayList(orderFormTypes.mapNotNull {
            // Form types whose string `OrderType.fromValue` does not resolve are skipped, so they
            // never reach the sheet.
            val type = OrderType.fromValue(it.type) ?: return@mapNotNull null
            // Selection compares the resolved `OrderType` values. A null `currentType`, or one
            // that does not resolve, gives null, so no tile is marked.
            TileSelectionItem(
                key = it.type,
                label = stringResource(type.labelResId),
                description = it.typeDescription,
                selected = type == currentType?.let { OrderType.fromValue(it.type) },
            )
        }),
        moreInfoLabel = stringResource(R.string.orderTypeOverviewButton),
        onItemSelected = {
            dialog.dismiss()
            orderFormTypes.firstOrNull { op -> op.type == it.key }?.let {
                // The first form type with the matching type string is used. If none matches,
                // nothing is passed on, but the sheet has already been dismissed.
                onTypePressed(it)
            }
        },
        // The more-info label opens the order types' explanations.
        onInfoClicked = SheetActionLambda(dialog, controls, 5),
    )
}
