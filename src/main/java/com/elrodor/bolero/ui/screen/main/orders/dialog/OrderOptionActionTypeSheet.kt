package com.elrodor.bolero.ui.screen.main.orders.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderSheetSelectionHandler
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet

@Composable
internal fun OrderOptionActionTypeSheet(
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
            screen = AnalyticsScreen.TrackOrderOptionTypeOverviewScreen()
        )
    }
    SelectionSheet(
        sheet = dialog,
        title = stringResource(R.string.orderOptionTypeOverviewTitle),
        // Operations without a transaction type are dropped, so they can never be shown or
        // selected.
        options = orderFormTypes.filter { it.transactionType != null },
        labelProvider = { option -> stringResource((option as OrderFormOperationCode).transactionType!!.labelResId()) },
        initialSelection = currentType,
        onItemSelected = { selected ->
            dialog.dismiss()
            // The sheet is dismissed first; nothing is called without a selection.
            (selected as OrderFormOperationCode?)?.let { onTypePressed(it) }
        },
    )
}
