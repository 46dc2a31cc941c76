package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import com.elrodor.bolero.R

/**
 * The tabs of the transfer screen, in their order: ordinal 0 shows how to transfer money in,
 * ordinal 1 the transfer out form. nameRes is the tab's label.
 */
enum class CashAccountTransferTab(val nameRes: Int) {
    MoneyIn(R.string.cash_transfer_tab_money_in),
    MoneyOut(R.string.cash_transfer_tab_money_out),
}
