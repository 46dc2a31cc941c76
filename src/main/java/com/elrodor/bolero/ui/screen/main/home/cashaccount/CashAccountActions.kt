/*
 * Turns a fixed index into one screen action: navigating to a cash-account, order, portfolio,
 * search or settings destination, opening in-app support for a tag, or popping the back stack.
 * Each instance holds the shared ScreenControls and its index. Because the class is a Function0,
 * an instance can be handed over wherever a no-argument callback is expected. Nothing runs until
 * invoke is called, and every call to invoke repeats the same action.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount

import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.ScreenLambda

/**
 * switchIndex picks which action one call performs, so each call site must pass the index of its
 * own action. Indices not listed, and any index outside 0 to 28, fall through to popBackStack().
 */
class CashAccountActions(private val controls: ScreenControls, private val switchIndex: Int) : Function0<Unit> {
	override fun invoke() {
		// Several indices lead to the same result, so the index alone identifies the caller and
		// not the destination. For example, 1 and 24 both open Transfer, and eighteen listed
		// indices simply pop.
		when (switchIndex) {
			0 -> { controls.navController.navigate(MainDestination.Home.CashAccounts.Collateral) }
			1 -> { controls.navController.navigate(MainDestination.Home.CashAccounts.Transfer) }
			2 -> controls.navController.popBackStack()
			3 -> controls.navController.popBackStack()
			4 -> controls.navController.popBackStack()
			5 -> controls.navController.popBackStack()
			6 -> { controls.inAppSupportNavigationController.navigateToSupport(SupportTag.CASH_ACCOUNTS_EXCHANGE_CURRENCIES) }
			7 -> controls.navController.popBackStack()
			8 -> { controls.inAppSupportNavigationController.navigateToSupport(SupportTag.CASH_ACCOUNTS_FREE_BROKERAGE) }
			9 -> controls.navController.popBackStack()
			10 -> { controls.navController.navigate(MainDestination.Home.CashAccounts.History.Filter) }
			11 -> controls.navController.popBackStack()
			12 -> { controls.navController.navigate(MainDestination.Home.CashAccounts.Transfer.Pending) }
			13 -> controls.navController.popBackStack()
			14 -> { controls.inAppSupportNavigationController.navigateToSupport(SupportTag.CASH_ACCOUNTS_TRANSFER_MONEY_OUT_PENDING) }
			15 -> { controls.navController.navigate(MainDestination.Home.Orders.History) }
			16 -> {
				// The analytics event is recorded before support opens, so it is sent even if the
				// support screen fails to show; index 25 follows the same order.
				controls.analyticsProvider.trackEvent(AnalyticsEvent.MoreInfoOrderbookEvent())
				controls.inAppSupportNavigationController.navigateToSupport(SupportTag.ORDERBOOK_OPEN_ORDERS)
			}
			17 -> controls.navController.popBackStack()
			18 -> controls.navController.popBackStack()
			19 -> controls.navController.popBackStack()
			20 -> { controls.inAppSupportNavigationController.navigateToSupport(SupportTag.ORDERBOOK_HISTORY) }
			21 -> { controls.navController.navigate(MainDestination.Home.Orders.History.Filter) }
			// The trailing lambda configures the navigation options for Search by applying
			// ScreenLambda built with index 27 to the options builder.
			22 -> { controls.navController.navigate(MainDestination.Search) { ScreenLambda(27)(this) } }
			23 -> { controls.navController.navigate(MainDestination.Home.Portfolio.History) }
			24 -> { controls.navController.navigate(MainDestination.Home.CashAccounts.Transfer) }
			25 -> {
				controls.analyticsProvider.trackEvent(AnalyticsEvent.MoreInfoPortfolioPositionsEvent())
				controls.inAppSupportNavigationController.navigateToSupport(SupportTag.PORTFOLIO_POSITIONS)
			}
			26 -> { controls.navController.navigate(MainDestination.Settings.Personalize.Portfolio) }
			27 -> controls.navController.popBackStack()
			28 -> { controls.navController.navigate(MainDestination.Home.Portfolio.History.Filter) }
			else -> controls.navController.popBackStack()
		}
	}

	/**
	 * openPortfolios returns a new instance typed as a plain function, so callers get the index 12
	 * action without naming the index themselves.
	 */
	companion object {
		/** The pending transfers behind the cash-out screen's portfolio message (index 12). */
		fun openPortfolios(controls: ScreenControls): () -> Unit = CashAccountActions(controls, 12)
	}
}
