/*
 * Captures the arguments of one of nine composables and replays that call when invoked with a
 * Composer, so one class can serve as the re-run callback for all of them. Each constructor
 * records a selector, four untyped argument slots, a Boolean and the caller's changed flags.
 * invoke switches on the selector, casts each slot back to the type that composable expects and
 * calls it. Slot order differs from target to target, so a constructor and its invoke branch must
 * agree on which slot holds which argument. The fields cannot change after construction, so every
 * invoke re-issues the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.state

import android.content.res.Configuration
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.documentsigntile.BoleroDocumentSignTileKt
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandlerAction
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.inbox.dialog.InboxMenuSheetKt
import com.elrodor.bolero.ui.screen.main.home.HomeScreenKt
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookScreenKt
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailScreenKt
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotGraphHeaderKt
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsHeaderComponentKt
import com.elrodor.bolero.ui.screen.main.support.SupportOverviewViewModel
import com.elrodor.bolero.ui.screen.main.support.detail.content.SupportDetailContentKt
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.AlertsFilter
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsScreenKt
import kotlinx.collections.immutable.ImmutableList
import navigation.NavigateToHotspotAction

// Restart lambda: re-invokes the captured composable selected by [selector] with the updated changed flags.
class ScreenComposableLambda : Function2<Composer, Int, Unit> {
    /**
     * Chooses the invoke branch. Values 0 to 7 pick a specific composable, and any other value,
     * including the 8 set by the sheet constructor, falls through to the inbox menu sheet.
     */
    @JvmField val selector: Int
    /**
     * Untyped argument slots whose meaning depends on selector. In most branches first is the
     * modifier, but in the sheet branch it holds the dialog.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val capturedFlag: Boolean
    /**
     * Every branch in invoke reads all four slots, so every constructor must fill all four.
     * changedFlags holds the caller's flags, which invoke re-sends on each run.
     */
    @JvmField val fourth: Any?
    @JvmField val changedFlags: Int

    /**
     * Builds the selector 6 case. The title goes to third and the back callback to fourth,
     * matching branch 6, which reads third as String and fourth as a no-argument function.
     */
    constructor(
        modifier: Modifier?,
        scrollState: ScrollState?,
        title: String?,
        capturedFlag: Boolean,
        onBackButtonClicked: Function0<*>?,
        changedFlags: Int
    ) {
        selector = 6
        first = modifier
        second = scrollState
        third = title
        this.capturedFlag = capturedFlag
        fourth = onBackButtonClicked
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 3 case. The list state is stored in fourth, not second, because branch 3
     * reads fourth as LazyListState and second as ScreenControls. For example, the call order
     * (modifier, state, controls, orders) is replayed from first, fourth, second and third.
     */
    constructor(
        modifier: Modifier?,
        listState: LazyListState?,
        controls: ScreenControls?,
        orders: ImmutableList<*>?,
        capturedFlag: Boolean,
        changedFlags: Int
    ) {
        selector = 3
        first = modifier
        fourth = listState
        second = controls
        third = orders
        this.capturedFlag = capturedFlag
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 7 case. The filter-changed callback goes to fourth and the delete
     * callback to third, which is the order in which branch 7 casts them back.
     */
    constructor(
        modifier: Modifier?,
        selectedFilter: AlertsFilter?,
        onActiveFilterChanged: MultiCaseLambda?,
        onDeleteClicked: HotspotActionLambda?,
        capturedFlag: Boolean,
        changedFlags: Int
    ) {
        selector = 7
        first = modifier
        second = selectedFilter
        fourth = onActiveFilterChanged
        third = onDeleteClicked
        this.capturedFlag = capturedFlag
        this.changedFlags = changedFlags
    }

    /**
     * Generic constructor for selectors that lack a dedicated one. The typed constructors set only
     * 1, 3, 6, 7 and 8, so selectors 0, 2, 4 and 5 can only be built through this overload or the
     * next. The caller must put each argument in the slot its branch reads.
     */
    constructor(
        modifier: Modifier?,
        second: Any?,
        fourth: Any?,
        capturedFlag: Boolean,
        third: Any?,
        changedFlags: Int,
        selector: Int
    ) {
        this.selector = selector
        first = modifier
        this.second = second
        this.fourth = fourth
        this.capturedFlag = capturedFlag
        this.third = third
        this.changedFlags = changedFlags
    }

    /**
     * Same as the previous overload except that the Boolean comes third, ahead of fourth. That
     * difference in parameter position is what keeps the two signatures distinct.
     */
    constructor(
        modifier: Modifier?,
        second: Any?,
        capturedFlag: Boolean,
        fourth: Any?,
        third: Any?,
        changedFlags: Int,
        selector: Int
    ) {
        this.selector = selector
        first = modifier
        this.second = second
        this.capturedFlag = capturedFlag
        this.fourth = fourth
        this.third = third
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 1 case. The name goes to third and the action to second, and branch 1
     * passes third before second, so the tile receives them in (name, action) order again.
     */
    constructor(
        modifier: Modifier?,
        name: String?,
        action: String?,
        capturedFlag: Boolean,
        onClick: LazyListHandlerAction?,
        changedFlags: Int
    ) {
        selector = 1
        first = modifier
        third = name
        second = action
        this.capturedFlag = capturedFlag
        fourth = onClick
        this.changedFlags = changedFlags
    }

    /**
     * Builds the selector 8 case, which the else branch handles. Here first is the sheet rather
     * than a modifier, and it must be non-null because that branch casts it without a nullable
     * type.
     */
    constructor(
        dialog: BoleroComposeSheet?,
        documentId: String?,
        capturedFlag: Boolean,
        viewModel: CommunicationViewModel?,
        analyticsProvider: AnalyticsProvider?,
        changedFlags: Int
    ) {
        selector = 8
        first = dialog
        third = documentId
        this.capturedFlag = capturedFlag
        second = viewModel
        fourth = analyticsProvider
        this.changedFlags = changedFlags
    }

    /**
     * Flags are rebuilt from the stored changedFlags. ORing in 1 sets the lowest bit, so stored 6
     * becomes 7; under the Compose changed-flags convention this makes the call forced rather than
     * skipped, and updateChangedFlags adjusts the remaining bits. Casts to non-null types throw if
     * the matching slot is null, so those slots are preconditions even where the constructor
     * parameter is nullable.
     */
    override fun invoke(composer: Composer, changed: Int) {
        when (selector) {
            // Branch 0 reads fourth as the view model and third as the string, so the generic
            // constructor must have received them in those slots.
            0 -> SupportDetailContentKt.SupportDetailContent(
                first as Modifier?,
                second as ScreenControls,
                fourth as SupportOverviewViewModel,
                capturedFlag,
                third as String,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            1 -> BoleroDocumentSignTileKt.BoleroDocumentSignTile(
                first as Modifier?,
                third as String,
                second as String,
                capturedFlag,
                fourth as LazyListHandlerAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Branch 2 allows the row and the trailing callback to be null, but fourth must hold a
            // non-null view model.
            2 -> HomeScreenKt.HomeAccountRow(
                first as Modifier?,
                second as AccountsResponse.Row?,
                capturedFlag,
                fourth as HomeViewModel,
                third as Function0<*>?,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            3 -> OrderBookScreenKt.OrderBookList(
                first as Modifier?,
                fourth as LazyListState,
                second as ScreenControls,
                third as ImmutableList<*>,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Branch 4 allows the summary to be null, but the order detail in fourth and the
            // navigation action in third must be non-null.
            4 -> OrderDetailScreenKt.OrderSummaryHeader(
                first as Modifier?,
                second as HotspotSummaryResponse?,
                fourth as OrderDetailResponse,
                capturedFlag,
                third as NavigateToHotspotAction,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            // Branch 5 is the only one that casts first to a non-null Modifier, so a null modifier
            // here throws before the call is made.
            5 -> HotspotGraphHeaderKt.HotspotGraphHeader(
                first as Modifier,
                second as HotspotSummaryResponse?,
                capturedFlag,
                fourth as Configuration,
                third as HotspotViewModel,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            6 -> NewsHeaderComponentKt.NewsHeaderComponent(
                first as Modifier?,
                second as ScrollState,
                third as String,
                capturedFlag,
                fourth as Function0<*>,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            7 -> ManageAlertsScreenKt.AlertsFilterLayout(
                first as Modifier?,
                second as AlertsFilter,
                fourth as MultiCaseLambda,
                third as HotspotActionLambda,
                capturedFlag,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
            else -> InboxMenuSheetKt.InboxMenuSheet(
                first as BoleroComposeSheet,
                third as String,
                capturedFlag,
                second as CommunicationViewModel,
                fourth as AnalyticsProvider,
                composer,
                updateChangedFlags(changedFlags or 1)
            )
        }
    }
}
