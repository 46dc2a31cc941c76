/*
 * Opens a bottom sheet for picking either the source or the target currency of a cash account
 * conversion. Both constructors take the same four values and differ only in parameter order, and
 * that order sets kind. invoke reads kind, builds the matching sheet content object and hands it
 * to the dialog controller.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountConvertCurrenciesResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

class ConvertDialogLambda : Function0<Unit> {

    private val viewModel: CashAccountConvertViewModel
    private val kind: Int
    private val controls: ScreenControls
    private val currencies: CashAccountConvertCurrenciesResponse
    private val balance: CashAccountTransferBalanceResponse

    constructor(
        controls: ScreenControls,
        fromCurrencies: CashAccountConvertCurrenciesResponse,
        balance: CashAccountTransferBalanceResponse,
        viewModel: CashAccountConvertViewModel
    ) {
        // kind 0 marks the source side, so invoke builds FromCurrencySheetLambda for it.
        this.kind = 0
        this.controls = controls
        this.currencies = fromCurrencies
        this.balance = balance
        this.viewModel = viewModel
    }

    constructor(
        controls: ScreenControls,
        balance: CashAccountTransferBalanceResponse,
        toCurrencies: CashAccountConvertCurrenciesResponse,
        viewModel: CashAccountConvertViewModel
    ) {
        // kind 1 marks the target side and is set only by this overload, where balance comes
        // before the currency list.
        this.kind = 1
        this.controls = controls
        this.balance = balance
        this.currencies = toCurrencies
        this.viewModel = viewModel
    }

    override operator fun invoke() {
        if (kind == 0) {
            // A new content object is built on each invoke, from the currencies and balance
            // captured at construction.
            val sheetContent = FromCurrencySheetLambda(currencies, balance, viewModel)
            // with puts the content object in scope, so its member extension invoke runs on the
            // sheet's receiver and gets the sheet it can later dismiss.
            controls.dialogController.showSheet(
                true,
                content = { sheet -> with(sheetContent) { invoke(sheet) } }
            )
        } else {
            val sheetContent = ToCurrencySheetLambda(currencies, balance, viewModel)
            controls.dialogController.showSheet(
                true,
                content = { sheet -> with(sheetContent) { invoke(sheet) } }
            )
        }
    }
}
