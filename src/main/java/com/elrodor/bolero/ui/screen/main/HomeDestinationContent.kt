/*
 * Renders the home destination of the main navigation graph. It decodes the route arguments from
 * the back-stack entry, gets four Hilt view models scoped to that entry, and passes them to
 * HomeScreen together with the shared controls and container padding. The start tab is the HomeTab
 * whose path equals the decoded startPath. When no path matches, it falls back to
 * HomeTab.PORTFOLIO.
 */
package com.elrodor.bolero.ui.screen.main

import android.os.Bundle

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.decodeArguments

import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeScreen
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel

class HomeDestinationContent(
    val controls: ScreenControls,
    val padding: PaddingValues,
) {
    @Composable
    operator fun invoke(scope: AnimatedContentScope, backStackEntry: NavBackStackEntry) {
        // An entry without arguments gets an empty Bundle, so decoding never receives null.
        val arguments = backStackEntry.arguments ?: Bundle()
        // decodeArguments needs the NavType of each declared argument, keyed by name, to read the
        // bundle values.
        val argumentTypes = backStackEntry.destination.arguments.mapValues { it.value.type }
        val args = MainDestination.Home.serializer().decodeArguments(arguments, argumentTypes)

        // All four view models come from the same entry, so they share its lifetime and each is
        // created once per entry rather than on every recomposition.
        val homeViewModel: HomeViewModel = hiltViewModel(backStackEntry)
        val orderbookViewModel: OrderBookViewModel = hiltViewModel(backStackEntry)
        val cashAccountViewModel: CashAccountViewModel = hiltViewModel(backStackEntry)
        val portfolioViewModel: PortfolioViewModel = hiltViewModel(backStackEntry)
        // The first tab opens when startPath matches no HomeTab path.
        HomeScreen(
            controls = controls,
            containerPaddingValues = padding,
            homeModel = homeViewModel,
            orderBookModel = orderbookViewModel,
            cashAccountModel = cashAccountViewModel,
            portfolioModel = portfolioViewModel,
            initialTab = HomeTab.entries.firstOrNull { it.path == args.startPath } ?: HomeTab.PORTFOLIO,
        )
    }
}
