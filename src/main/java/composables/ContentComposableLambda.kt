/*
 * Replays one of nine composable calls from stored arguments, which lets one class act as the
 * re-run callback for each of them. Constructors store a selector, three untyped slots, a Boolean
 * and the caller's changed flags. invoke switches on the selector, casts the slots back and calls
 * the matching composable. Slot placement varies by target, so every constructor and its branch
 * must agree on what first, second and third hold.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package composables

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import app.ui.sheets.AvailableSheetContent
import com.google.accompanist.web.WebViewState
import com.elrodor.bolero.data.model.responses.orders.OrderMifidResponse
import com.elrodor.bolero.ui.component.common.detailtable.BoleroDetailTableKt
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponentKt
import com.elrodor.bolero.ui.component.common.swoggle.BoleroSwoggleKt
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.LambdaDispatcher
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsScreenKt
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderFormScreenKt
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewScreenKt
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsScreenKt
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.NavigationArgumentFactory
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailScreenKt

// Restart lambda: re-invokes the captured composable selected by [selector] with the updated changed flags.
class ContentComposableLambda : Function2<Composer, Int, Unit> {
    /**
     * Values 0 to 7 choose a branch. Any other value, such as the 8 set by the order-overview
     * constructor, runs the else branch.
     */
    @JvmField val selector: Int
    /**
     * first is usually the modifier. For selectors 2 and 5 it holds the screen controls, and for
     * selector 7 it holds a navigation factory.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val capturedFlag: Boolean
    /**
     * Every branch reads all three slots, so each constructor must fill them. changedFlags holds
     * the caller's flags, which invoke re-sends on each run.
     */
    @JvmField val third: Any?
    @JvmField val changedFlags: Int

    /**
     * Builds the selector 8 case, which the else branch takes. The overview goes in second and the
     * string in third, matching the casts in that branch.
     */
    constructor(
        modifier: Modifier?,
        orderOverview: OrderMifidResponse?,
        capturedFlag: Boolean,
        third: String?,
        changedFlags: Int
    ) {
        selector = 8
        first = modifier
        second = orderOverview
        this.capturedFlag = capturedFlag
        this.third = third
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 3 case. The dispatcher goes in second and the estimation state in third,
     * and branch 3 reads them back as (third, capturedFlag, second).
     */
    constructor(
        modifier: Modifier?,
        estimationUiState: EstimationUiState?,
        capturedFlag: Boolean,
        onDoneClicked: LambdaDispatcher?,
        changedFlags: Int
    ) {
        selector = 3
        first = modifier
        third = estimationUiState
        this.capturedFlag = capturedFlag
        second = onDoneClicked
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 0 case. The callback goes in second and the string in third. Branch 0
     * casts third to a nullable String but casts second to a non-null function.
     */
    constructor(
        modifier: Modifier?,
        capturedFlag: Boolean,
        third: String?,
        onCheckChange: Function1<*, *>?,
        changedFlags: Int
    ) {
        selector = 0
        first = modifier
        this.capturedFlag = capturedFlag
        this.third = third
        second = onCheckChange
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 2 case, where first holds the controls rather than a modifier. topicId
     * must be non-null by the time invoke runs, because branch 2 casts third to String.
     */
    constructor(
        controls: ScreenControls?,
        viewModel: BreakfastNewsViewModel?,
        topicId: String?,
        capturedFlag: Boolean,
        changedFlags: Int
    ) {
        selector = 2
        first = controls
        second = viewModel
        third = topicId
        this.capturedFlag = capturedFlag
        this.changedFlags = changedFlags
    }

    /**
     * Generic overload for selectors that have no typed constructor. The typed constructors set 0,
     * 2, 3, 7 and 8, so 1, 4, 5 and 6 are reachable only through this one. Its parameter order is
     * first, third, second.
     */
    constructor(
        first: Any?,
        third: Any?,
        second: Any?,
        capturedFlag: Boolean,
        changedFlags: Int,
        selector: Int
    ) {
        this.selector = selector
        this.first = first
        this.third = third
        this.second = second
        this.capturedFlag = capturedFlag
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 7 case, which has no modifier. Move goes to first, copy to third and
     * delete to second. Branch 7 passes first, third, second, so the composable receives them back
     * in move, copy, delete order.
     */
    constructor(
        capturedFlag: Boolean,
        onMoveClicked: NavigationArgumentFactory?,
        onCopyClicked: NavigationArgumentFactory?,
        onDeleteClicked: AvailableSheetContent?,
        changedFlags: Int
    ) {
        selector = 7
        this.capturedFlag = capturedFlag
        first = onMoveClicked
        third = onCopyClicked
        second = onDeleteClicked
        this.changedFlags = changedFlags
    }

    /**
     * Each branch sets the lowest bit of the stored flags before calling updateChangedFlags, so
     * stored 4 becomes 5. This makes the re-run forced instead of skippable under the Compose
     * changed-flags convention.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (selector) {
            0 -> BoleroSwoggleKt.Swoggle(
                first as Modifier?,
                capturedFlag,
                third as String?,
                second as Function1<*, *>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> BoleroPagePartComponentKt.PagePartWebView(
                first as Modifier?,
                third as WebViewState,
                second as ScreenControls,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            2 -> BreakfastNewsScreenKt.BreakfastNewsScreen(
                first as ScreenControls,
                second as BreakfastNewsViewModel,
                third as String,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> OrderFormScreenKt.EstimationSummary(
                first as Modifier?,
                third as EstimationUiState,
                capturedFlag,
                second as LambdaDispatcher,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Branch 4 allows a null scroll state in third but needs a non-null view model in
            // second.
            4 -> OrderFormScreenKt.OrderFormContent(
                first as Modifier?,
                third as ScrollState?,
                second as OrderViewModel,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Branch 5 requires second to be an ArrayList specifically. Any other list type makes
            // the cast throw ClassCastException.
            5 -> SupportOverviewScreenKt.SupportOverviewScreen(
                first as ScreenControls,
                third as SupportOverviewViewModel,
                second as ArrayList<*>,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            6 -> ManageAlertsScreenKt.ManageAlertsContent(
                first as Modifier?,
                third as ManageAlertsViewModel,
                second as ScreenControls,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            7 -> WatchlistDetailScreenKt.ActionButtons(
                capturedFlag,
                first as NavigationArgumentFactory,
                third as NavigationArgumentFactory,
                second as AvailableSheetContent,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> BoleroDetailTableKt.showOrderOverview(
                first as Modifier?,
                second as OrderMifidResponse,
                capturedFlag,
                third as String?,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
