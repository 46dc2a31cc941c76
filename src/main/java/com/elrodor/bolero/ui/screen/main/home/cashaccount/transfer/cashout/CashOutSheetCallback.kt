package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

// Dismisses the sheet before passing the selected item on.
class CashOutSheetCallback<T>(private val sheet: BoleroComposeSheet, private val callback: (T) -> Unit) : (T) -> Unit {
    override fun invoke(item: T) {
        // The sheet is dismissed before the callback runs, so it is already closing when the
        // callback acts.
        sheet.dismiss()
        callback(item)
    }
}
