/*
 * Passes the account provider's currentAccount to collectFlow on the caller's scope, with a
 * PortfolioHistoryFilterFormCollector built on that same scope and view model.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectFilterForm(viewModel: PortfolioHistoryFilterViewModel) {
    viewModel.accountProvider.currentAccount.collectFlow(this, PortfolioHistoryFilterFormCollector(this, viewModel))
}
