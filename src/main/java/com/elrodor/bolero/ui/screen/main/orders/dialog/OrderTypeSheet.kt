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
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderSheetSelectionHandler
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet

@Composable
internal fun OrderTypeSheet(
    controls: ScreenControls,
    dialog: BoleroComposeSheet,
    currentType: OrderFormType?,
    orderFormTypes: List<OrderFormType>,
    onTypePressed: OrderSheetSelectionHandler
) {
    // The Unit key tracks the screen once each time the sheet enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        controls.analyticsProvider.track(
            screen = AnalyticsScreen.TrackOrderTypeOverviewScreen()
        )
    }
    SelectionSheet(
        sheet = dialog,
        title = stringResource(R.string.orderTypeOverviewTitle),
        // Form types whose value does not map to an OrderType are left out of the list.
        options = orderFormTypes.filter { OrderType.fromValue(it.type) != null },
        labelProvider = { option -> stringResource(OrderType.fromValue((option as OrderFormType).type)!!.labelResId) },
        initialSelection = currentType,
        onItemSelected = { selected ->
            dialog.dismiss()
            // Runs after the dismiss; nothing is called without a selection.
            (selected as OrderFormType?)?.let { onTypePressed(it) }
        },
    )
}
