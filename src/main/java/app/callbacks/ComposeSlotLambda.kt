/*
 * Holds three untyped arguments and an integer selector. When invoked from composable code, it
 * calls one of thirty composable functions, casting each argument back to the parameter type that
 * function expects. The caller builds an instance with the slots filled in the order the chosen
 * kind reads them, then invokes it during composition. The object keeps no state beyond its
 * constructor values, so repeated invocations render the same branch with the same arguments. The
 * kind value decides both which composable runs and how each slot is interpreted, so the kind and
 * the slot contents must always be chosen together.
 */
package app.callbacks

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.markets.MarketChangeType
import com.elrodor.bolero.data.model.responses.alerts.AlertNotificationsResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountHistoryResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.data.model.responses.market.MarketResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDepositSlipResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioSummaryResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.articlehighlight.koerstHighlightTile
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.heatmap.BoleroHeatmapItemComponent
import com.elrodor.bolero.ui.component.common.orderbook.OrderBookChart
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthViewModel
import com.elrodor.bolero.ui.screen.auth.landing.LandingScreen
import com.elrodor.bolero.ui.screen.auth.landing.LandingViewModel
import com.elrodor.bolero.ui.screen.auth.onboarding.biometrics.OnboardingBiometricsScreen
import com.elrodor.bolero.ui.screen.auth.users.pincode.blocked.BlockedUserScreen
import com.elrodor.bolero.ui.screen.auth.users.pincode.blocked.BlockedUserViewModel
import com.elrodor.bolero.ui.screen.main.MainViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailClickHandler
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailListHandler
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailDocument
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailOptionsComponent
import com.elrodor.bolero.ui.screen.main.communication.inbox.InboxRowComponent
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountAvailableSheet
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.CashAccountTransactionDetailSheet
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter.CashAccountHistoryFilterViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.DepositSlipsSection
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterScreen
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioBalanceComponent
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPagerComponent
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioScreen
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.ShowPositionSortSheet
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.ShowTransactionDetailSheet
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterScreen
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter.PortfolioHistoryFilterViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PageIndicator
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsScreen
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionScreen
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotMarketRow
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotPriceTargetComponent
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.YieldSection
import com.elrodor.bolero.ui.screen.main.ipo.IpoScreen
import com.elrodor.bolero.ui.screen.main.ipo.IpoViewModel
import com.elrodor.bolero.ui.screen.main.orders.warnings.sqm.NonBlockingSqmWarning
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterEmailChangeHandler
import com.elrodor.bolero.ui.screen.main.settings.newsletters.component.NewsletterEmailHeader
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.component.alertNotificationRow
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel
import kotlinx.collections.immutable.ImmutableList
import kotlinx.coroutines.CoroutineScope

/**
 * Re-runs one of several composables, chosen by [kind], with the three captured arguments.
 */
class ComposeSlotLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val changedFlags: Int,
    val kind: Int,
) {
    /**
     * Convenience form for callers that have two callbacks. onItemClick is stored in secondArg and
     * onListEnd in thirdArg, the reverse of their parameter order. Whichever kind later reads
     * those slots decides which composable parameter each callback ends up in.
     */
    constructor(
        firstArg: Any?,
        onListEnd: () -> Unit,
        onItemClick: () -> Unit,
        changedFlags: Int,
        kind: Int,
    ) : this(firstArg = firstArg, secondArg = onItemClick, thirdArg = onListEnd, changedFlags, kind)

    /**
     * Every branch emits UI, so this must run inside a composition. The unchecked-cast suppression
     * covers the generic and function-type casts. Their type arguments are erased on the JVM, so
     * only the outer class is checked. A slot holding the wrong class fails at the cast when its
     * branch runs, not when the object is constructed.
     */
    @Composable
    @Suppress("UNCHECKED_CAST")
    operator fun invoke() {
        // Kinds 0 through 28 select a named branch. Every other value, including negatives and
        // anything above 28, falls through to the IPO screen branch. For example, kind 17 reads
        // firstArg as the portfolio state, secondArg as its view model and thirdArg as the screen
        // controls.
        when (kind) {
            // The cast to List<Nothing> checks only that secondArg is a List; its elements are not
            // inspected at this point.
            0 -> NonBlockingSqmWarning(
            modifier = firstArg as Modifier,
            issues = secondArg as List<Nothing>,
            onStartSqmTestButtonClicked = thirdArg as () -> Unit,
        )
            1 -> NewsletterEmailHeader(modifier = firstArg as Modifier, email = secondArg as TextFieldValue, onValueChange = thirdArg as NewsletterEmailChangeHandler)
            // This branch reads thirdArg before secondArg: thirdArg becomes onNavigateClick and
            // secondArg becomes onScroll.
            2 -> alertNotificationRow(item = firstArg as AlertNotificationsResponse.Row, onNavigateClick = thirdArg as () -> Unit, onScroll = secondArg as () -> Unit)
            // The callback's parameter type is erased, so a function taking some other argument
            // type would pass this cast and fail only when it is called.
            3 -> koerstHighlightTile(modifier = firstArg as Modifier, status = secondArg as KoerstStatusResponse, ohlcvClick = thirdArg as (KoerstStatusResponse) -> Unit)
            4 -> BoleroHeatmapItemComponent(modifier = firstArg as Modifier, data = secondArg as PortfolioPositionsResponse.Row, onClick = thirdArg as (PortfolioPositionsResponse.Row) -> Unit)
            // highLow is nullable, so a null thirdArg passes the cast. The element type of
            // dataList is not checked.
            5 -> OrderBookChart(modifier = firstArg as Modifier, dataList = secondArg as ImmutableList<Nothing>, highLow = thirdArg as Float?, )
            // Kinds 6 and 7 both carry an AuthViewModel, but kind 6 expects it in thirdArg and
            // kind 7 in secondArg. Building either with the other's slot order fails at the first
            // mismatched cast.
            6 -> LandingScreen(controls = firstArg as ScreenControls, viewModel = secondArg as LandingViewModel, authViewModel = thirdArg as AuthViewModel, )
            7 -> OnboardingBiometricsScreen(controls = firstArg as ScreenControls, authViewModel = secondArg as AuthViewModel, viewModel = thirdArg as BiometricsViewModel, )
            // userId is cast to a non-null String, so a null thirdArg fails here instead of
            // reaching the screen.
            8 -> BlockedUserScreen(controls = firstArg as ScreenControls, viewModel = secondArg as BlockedUserViewModel, userId = thirdArg as String, )
            // secondArg must be the list handler, which is passed as openDocument, and thirdArg
            // the click handler, which is passed as openDocumentSelection.
            9 -> CorporateActionDetailDocument(state = firstArg as CorporateActionDetailResponse, openDocument = secondArg as CorporateActionDetailListHandler, openDocumentSelection = thirdArg as CorporateActionDetailClickHandler, )
            10 -> CorporateActionDetailOptionsComponent(controls = firstArg as ScreenControls, viewModel = secondArg as CorporateActionDetailViewModel, item = thirdArg as CorporateActionDetailResponse, )
            // Uses the same slot reading as kind 2: thirdArg goes to onNavigateClick and secondArg
            // to onScroll.
            11 -> InboxRowComponent(item = firstArg as InboxResponse.Row, onNavigateClick = thirdArg as () -> Unit, onScroll = secondArg as () -> Unit)
            // Sheet branches 12, 13, 20 and 21 all take the sheet in firstArg. Kinds 12 and 20
            // follow it with controls and then a view model. Kinds 13 and 21 follow it with a view
            // model and then a transaction row.
            12 -> CashAccountAvailableSheet(dialog = firstArg as BoleroComposeSheet, controls = secondArg as ScreenControls, viewModel = thirdArg as CashAccountViewModel, )
            13 -> CashAccountTransactionDetailSheet(dialog = firstArg as BoleroComposeSheet, viewModel = secondArg as CashAccountHistoryViewModel, transaction = thirdArg as CashAccountHistoryResponse.Row, )
            // The parent history view model goes in secondArg and the filter's own view model in
            // thirdArg. Kinds 16 and 22 use the same arrangement.
            14 -> CashAccountHistoryFilterScreen(controls = firstArg as ScreenControls, historyViewModel = secondArg as CashAccountHistoryViewModel, viewModel = thirdArg as CashAccountHistoryFilterViewModel, )
            // Both secondArg and thirdArg are non-null order responses: the order detail and a
            // single deposit slip.
            15 -> DepositSlipsSection(modifier = firstArg as Modifier, detailState = secondArg as OrderDetailResponse, depositSlip = thirdArg as OrderDepositSlipResponse, )
            16 -> OrderBookFilterScreen(controls = firstArg as ScreenControls, orderBookHistoryViewModel = secondArg as OrderBookHistoryViewModel, viewModel = thirdArg as OrderBookFilterViewModel, )
            // Here the screen controls sit in thirdArg, not in firstArg as in the other screen
            // branches, with the portfolio state first.
            17 -> PortfolioScreen(screenState = firstArg as PortfolioViewModel.PortfolioState, viewModel = secondArg as PortfolioViewModel, controls = thirdArg as ScreenControls, )
            18 -> PortfolioBalanceComponent(modifier = firstArg as Modifier, summary = secondArg as PortfolioSummaryResponse, orientation = thirdArg as Orientation, )
            // The pager state slot is cast to LazyListState rather than PagerState, so the caller
            // must store a lazy list state here.
            19 -> PortfolioPagerComponent(controls = firstArg as ScreenControls, viewModel = secondArg as PortfolioViewModel, pagerState = thirdArg as LazyListState, )
            20 -> ShowPositionSortSheet(dialog = firstArg as BoleroComposeSheet, controls = secondArg as ScreenControls, viewModel = thirdArg as PortfolioViewModel, )
            21 -> ShowTransactionDetailSheet(dialog = firstArg as BoleroComposeSheet, viewModel = secondArg as PortfolioHistoryViewModel, transaction = thirdArg as PortfolioHistoryResponse.Row, )
            22 -> PortfolioHistoryFilterScreen(controls = firstArg as ScreenControls, historyViewModel = secondArg as PortfolioHistoryViewModel, viewModel = thirdArg as PortfolioHistoryFilterViewModel, )
            23 -> PortfolioInsightsScreen(controls = firstArg as ScreenControls, viewModel = secondArg as PortfolioViewModel, insight = thirdArg as PortfolioInsight, )
            // The star projection lets a Success state with any payload type pass the cast. Any
            // other network state class in thirdArg fails.
            24 -> PageIndicator(scope = firstArg as CoroutineScope, pagerState = secondArg as PagerState, state = thirdArg as NetworkDataState.Success<*>, )
            // The home view model goes in secondArg and the evolution view model in thirdArg;
            // reversing them fails at the cast.
            25 -> PortfolioEvolutionScreen(controls = firstArg as ScreenControls, homeViewModel = secondArg as HomeViewModel, viewModel = thirdArg as PortfolioEvolutionViewModel, )
            26 -> HotspotMarketRow(item = firstArg as MarketResponse.Row, type = secondArg as MarketChangeType, modifier = thirdArg as () -> Unit)
            // Both response objects are cast to non-null types, so neither slot may hold null.
            27 -> HotspotPriceTargetComponent(modifier = firstArg as Modifier, analysis = secondArg as HotspotAnalystsResponse, summary = thirdArg as HotspotSummaryResponse, )
            // YieldSection is an extension on ColumnScope, so firstArg serves as its receiver and
            // must be a ColumnScope, such as the scope of a Column's content. The yield list may
            // contain null entries.
            28 -> (firstArg as ColumnScope).YieldSection(data = secondArg as ImmutableList<Double?>, setText = thirdArg as (String?) -> Unit, )
            else -> IpoScreen(controls = firstArg as ScreenControls, viewModel = secondArg as IpoViewModel, mainViewModel = thirdArg as MainViewModel, )
        }
    }
}
