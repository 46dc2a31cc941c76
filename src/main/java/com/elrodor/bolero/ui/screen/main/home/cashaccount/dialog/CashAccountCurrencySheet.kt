/*
 * Bottom sheet showing the details of one balance in a slide-in container with the common details
 * title; closing it dismisses the given sheet.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun CashAccountCurrencySheet(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    item: CashAccountBalancesResponse.Balance,
    otherName: String
) {
    SlideInContent(
        title = stringResource(R.string.delta_common_details),
        onClose = { dialog.dismiss() },
    ) {
        // BalanceSheetContent is built from the balance, the other name, the controls and the
        // sheet, and InternalSheetContent is called with it as receiver to draw the body.
        with(BalanceSheetContent(
            balance = item,
            otherName = otherName,
            screenControls = controls,
            sheet = dialog
        )) { InternalSheetContent() }
    }
}
