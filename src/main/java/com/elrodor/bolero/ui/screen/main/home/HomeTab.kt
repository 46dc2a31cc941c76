package com.elrodor.bolero.ui.screen.main.home

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The tabs of the home screen, in the order of its tab row: the tab row and the badges pick a tab
 * by its ordinal (1 cash accounts, 2 orders). path is the startPath of MainDestination.Home that
 * opens the tab.
 */
enum class HomeTab(val path: String, @StringRes val tabResource: Int) {
    PORTFOLIO("portfolio", R.string.home_tab_portfolio),
    CASH_ACCOUNTS("cash-accounts", R.string.home_tab_cash_accounts),
    ORDERS("orders", R.string.home_tab_orders),
}
