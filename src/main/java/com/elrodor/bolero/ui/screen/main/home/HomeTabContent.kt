/*
 * Picks the screen for one home tab and wires it to its view models, the shared screen controls
 * and the padding from the parent. Each screen also gets a StateUpdateAction over the state passed
 * as selectedTab. That action is remembered, so it is created once per state object.
 */
package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.catalog.ui.StateUpdateAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookScreen
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioScreen
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel

class HomeTabContent(
    val controls: ScreenControls,
    val homeViewModel: HomeViewModel,
    val portfolioViewModel: PortfolioViewModel,
    val paddingValues: PaddingValues,
    val selectedTab: MutableState<*>,
    val cashAccountViewModel: CashAccountViewModel,
    val orderBookViewModel: OrderBookViewModel,
) {
    @Composable
    operator fun invoke(tab: HomeTab) {
        when (tab) {
            // Only the portfolio branch passes the state without a cast. The other two casts to
            // MutableState<Unit> are unchecked because generics are erased, so they never fail at
            // this point.
            HomeTab.PORTFOLIO -> PortfolioScreen(
                controls,
                homeViewModel,
                portfolioViewModel,
                paddingValues,
                remember(selectedTab) { StateUpdateAction(selectedTab, 10) },
            )
            HomeTab.CASH_ACCOUNTS -> CashAccountScreen(
                controls,
                homeViewModel,
                cashAccountViewModel,
                paddingValues,
                remember(selectedTab) { StateUpdateAction(selectedTab as MutableState<Unit>, 11) },
            )
            // The order book screen is the only one that does not receive the home view model.
            HomeTab.ORDERS -> OrderBookScreen(
                controls,
                orderBookViewModel,
                paddingValues,
                remember(selectedTab) { StateUpdateAction(selectedTab as MutableState<Unit>, 12) },
            )
        }
    }
}
