/*
 * Bottom sheet showing the cash available for trading: it wraps CashAccountSheetContent in a
 * slide-in container titled from a string resource, and its close action dismisses the given
 * sheet.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel

@Composable
fun CashAccountAvailableSheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    viewModel: CashAccountViewModel
) {
    // Keyed on the view model, so the screen is tracked and the availability fetched when the
    // sheet first composes or the view model changes, not on every recomposition; tracking runs
    // before the fetch.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashAvailableForOrdersScreen())
        viewModel.fetchAvailableForTrading()
    }
    SlideInContent(
        title = stringResource(
            R.string.delta_cash_balance_availability_sheet_label
        ),
        onClose = { dialog.dismiss() },
    ) {
        CashAccountSheetContent(
            viewModel = viewModel,
            screenControls = controls,
            sheet = dialog
        )
    }
}
