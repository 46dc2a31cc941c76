/*
 * Lays out the home screen as a header built by HomeScreen above a cross-fading body that shows
 * the selected tab's content. Tab selection lives in tabState, which drives both the header's
 * slider handler and which tab body is drawn. The pull-refresh state wraps the body, so pulling
 * anywhere in it starts a refresh. The same padding values pad the column and are also handed down
 * to each tab screen.
 */
package com.elrodor.bolero.ui.screen.main.home

import androidx.compose.animation.Crossfade
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshState
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.preview.SliderValueHandler
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel

@OptIn(ExperimentalMaterialApi::class)
class HomeScreenContent(
    val controls: ScreenControls,
    val homeViewModel: HomeViewModel,
    val accounts: List<BoleroTabItem>,
    val tabState: MutableState<HomeTab>,
    val pullRefreshState: PullRefreshState,
    val accountRow: State<AccountsResponse.Row?>,
    val refreshing: MutableState<Boolean>,
    val portfolioViewModel: PortfolioViewModel,
    val cashAccountViewModel: CashAccountViewModel,
    val orderBookViewModel: OrderBookViewModel,
) {
    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier.padding(paddingValues),
        ) {
            // The slider handler is remembered against the tabState object, so it is built once
            // and rebuilt only if a different state object is passed in.
            HomeScreen(
                accountRow.value,
                controls,
                refreshing.value,
                homeViewModel,
                accounts,
                tabState.value,
                remember(tabState) { SliderValueHandler(tabState, 21) },
            )

            // Crossfade keys on the selected tab value; while switching, the old and new tab
            // bodies are composed together until the fade ends.
            Crossfade(
                tabState.value, modifier = Modifier
                    .fillMaxSize()
                    .pullRefresh(pullRefreshState),
                label = "home-screen",
            ) {
                // The refreshing state fills the selectedTab slot of HomeTabContent, so the tab
                // screens' update actions write to it.
                HomeTabContent(
                    controls,
                    homeViewModel,
                    portfolioViewModel,
                    paddingValues,
                    refreshing,
                    cashAccountViewModel,
                    orderBookViewModel,
                )(
                    it,
                )
            }
        }
    }
}
