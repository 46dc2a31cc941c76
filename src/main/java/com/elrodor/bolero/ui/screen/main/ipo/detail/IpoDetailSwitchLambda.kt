/*
 * Re-runs one of ten composables from four stored arguments and returns it as a
 * Function2<Composer, Int, Unit>, with screenIndex choosing which composable runs. Each branch
 * casts the untyped fields back to its target's parameter types and calls the target inside
 * invokeComposable with the given composer. The file-level suppression lets this code reach
 * runtime members that Compose does not expose publicly, such as invokeComposable. The secondary
 * constructor sets screenIndex to 5 and takes its arguments in the order the order overview screen
 * uses.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction
import com.elrodor.bolero.ui.screen.main.koerst.team.create.CreateKoerstTeamInputHandler
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerSheet
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailScreen
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail.NewsTopicDetailViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthSheet
import com.elrodor.bolero.ui.screen.main.orders.marketdepth.MarketDepthViewModel
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfScreen
import com.elrodor.bolero.ui.screen.main.orders.mifid.MifidPdfViewModel
import com.elrodor.bolero.ui.screen.main.orders.steps.OrderOverviewScreen
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchDiscoverViewModel
import com.elrodor.bolero.ui.screen.main.search.SearchScreen
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.etf.SearchFilterEtfBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.etf.NetExpenseRatioContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailScreen
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.transfer.WatchlistDetailTransferViewModel

/** Restart lambda that recomposes one of several screens, selected by [screenIndex], with the captured arguments. */
class IpoDetailSwitchLambda(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val changed: Int,
    val screenIndex: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Every cast in these branches fails at runtime if a stored argument is null or has the wrong
     * type. The index and the order of the stored arguments must therefore match the chosen
     * composable's parameters exactly.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Indexes 0 to 8 each select one composable. Any other value, negatives included, falls
        // through to the watchlist detail screen.
        when(screenIndex) {
            // Index 0 re-runs the IPO detail sticky bottom bar with its modifier, scroll state,
            // view model and pincode action, passed in field order.
            0 -> invokeComposable(composer) { IpoDetailStickyBottom(firstArg as Modifier, secondArg as ScrollState, thirdArg as IpoDetailViewModel, fourthArg as PincodeNavigationAction) }
            1 -> invokeComposable(composer) { KoerstAddRunnerSheet(firstArg as BoleroComposeSheet, secondArg as ScreenControls, thirdArg as KoerstAddRunnerViewModel, fourthArg as CreateKoerstTeamInputHandler) }
            2 -> invokeComposable(composer) { NewsTopicDetailScreen(firstArg as ScreenControls, secondArg as NewsTopicDetailViewModel, thirdArg as NewsHeadlineType, fourthArg as String) }
            3 -> invokeComposable(composer) { MarketDepthSheet(firstArg as BoleroComposeSheet, secondArg as ScreenControls, thirdArg as String, fourthArg as MarketDepthViewModel) }
            4 -> invokeComposable(composer) { MifidPdfScreen(firstArg as ScreenControls, secondArg as MifidPdfViewModel, thirdArg as String, fourthArg as String) }
            // Index 5 passes thirdArg before secondArg because OrderOverviewScreen takes its
            // screen controls second and its scroll state third. For example, building this with
            // (modifier, controls, scroll, vm, c) stores secondArg = scroll and thirdArg =
            // controls, so controls comes back as the second argument.
            5 -> invokeComposable(composer) { OrderOverviewScreen(firstArg as Modifier, thirdArg as ScreenControls, secondArg as ScrollState, fourthArg as OrderViewModel) }
            6 -> invokeComposable(composer) { OrderKidWarningContent(firstArg as OrderKidWarningViewModel, secondArg as ScreenControls, thirdArg as String, fourthArg as OrderFormOperationCode) }
            7 -> invokeComposable(composer) { SearchScreen(firstArg as ScreenControls, secondArg as PaddingValues, thirdArg as SearchViewModel, fourthArg as SearchDiscoverViewModel) }
            // NetExpenseRatioContent is an extension on ColumnScope, so firstArg has to hold the
            // column scope that it is called on.
            8 -> invokeComposable(composer) { (firstArg as ColumnScope).NetExpenseRatioContent(secondArg as SearchFilterEtfBuilder, thirdArg as ScreenControls, fourthArg as SearchFilterViewModel) }
            else -> invokeComposable(composer) { WatchlistDetailScreen(firstArg as ScreenControls, secondArg as WatchlistDetailViewModel, thirdArg as WatchlistDetailTransferViewModel, fourthArg as String) }
        }
    }

    /**
     * The parameters are named by the field each one fills, not by position: the ScreenControls
     * goes into thirdArg and the ScrollState into secondArg. The index is fixed at 5 so the
     * matching branch receives them in the order it expects.
     */
    constructor(
        firstArg: Modifier,
        thirdArg: ScreenControls,
        secondArg: ScrollState,
        fourthArg: OrderViewModel,
        changed: Int,
    ) : this(firstArg, secondArg, thirdArg, fourthArg, changed, 5)
}
