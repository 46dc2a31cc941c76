/*
 * Handles a tap on a currency row: it sets the source currency when kind is 0 and the target
 * currency otherwise. It then recomputes the values and closes the sheet.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

class CurrencySelectionLambda(val viewModel: CashAccountConvertViewModel, val sheet: BoleroComposeSheet, val kind: Int) : Function1<CashAccountConvertCurrenciesResponse.Row, Unit> {
    override operator fun invoke(row: CashAccountConvertCurrenciesResponse.Row) {
        viewModel.conversionBuilder.run {
            if (kind == 0) {
                fromCurrencyState.value = row.currency
            } else {
                toCurrencyState.value = row.currency
            }
            // The recomputation always starts from the source amount text, whichever side changed,
            // before the sheet this handler was built with is dismissed.
            onValuesChanged(AmountFormatter.parseAmount(fromValue.annotatedString.text))
            sheet.dismiss()
        }
    }
}
