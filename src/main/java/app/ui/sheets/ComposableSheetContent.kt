/*
 * Builds one four-argument composable lambda object whose caseIndex picks what it draws: a
 * watchlist edit sheet, a portfolio insight tile, a hotspot insights pager page, an
 * add-to-watchlist sheet, an option-strike selection sheet, a corporate-meeting radio sheet, or a
 * watchlist options sheet. The three captured values are untyped and cast inside each case, so
 * what they hold depends entirely on caseIndex. invoke takes p1 as the receiver scope, p2 as the
 * per-call item, p3 as the Composer and p4 as a numeric change bitmask. The sheet cases merge a
 * dialog-change bit into that mask, skip work when nothing changed, and otherwise call the target
 * composable with a mask derived from it.
 */
package app.ui.sheets

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.stringResource
import app.compose.noWhenBranchException
import app.lambdas.MultiLambda
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.insightTile
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.text.TextComposableFactory
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.tiles.PortfolioPositionsContent
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAnalystsPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsAssetAllocationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsDividendPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsSectorAllocationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTechnicalAnalysisPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsTopPositionsPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsValuationPage
import com.elrodor.bolero.ui.screen.main.hotspot.insights.pages.HotspotInsightsYieldPage
import com.elrodor.bolero.ui.screen.main.hotspot.options.filter.MultiCaseLambda
import com.elrodor.bolero.ui.screen.main.settings.account.AccountActionCallback
import com.elrodor.bolero.ui.screen.main.settings.account.AccountViewModel
import com.elrodor.bolero.ui.screen.main.settings.account.SelectionLabelProvider
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.AddItemToWatchlistSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.options.WatchlistOptionsSheet
import com.elrodor.bolero.ui.screen.shared.selection.dialog.radioGroupSheet
import com.elrodor.bolero.ui.screen.shared.selection.dialog.selectionSheet
import kotlin.enums.EnumEntries

// Composable content for several sheets, insight tiles and pages; caseIndex picks the variant.
class ComposableSheetContent : Function4<Any?, Any?, Any?, Any?, Any?> {

    /**
     * Values 0 to 5 each pick their own branch in invoke. Any other value, including negatives,
     * falls to the else branch, which draws the watchlist options sheet.
     */
    val caseIndex: Int
    /**
     * Cast per case: a String in case 0, a PortfolioInsight in 1, a List<HotspotInsight> in 2, a
     * WatchlistsViewModel in 3, a title String in 4, EnumEntries in 5 and a WatchlistRow
     * otherwise. A value of the wrong type makes invoke throw a ClassCastException when that case
     * runs.
     */
    val first: Any?
    val second: Any?
    val third: Any?

    // flag is unused; it only gives this constructor its own signature
    constructor(caseIndex: Int, first: Any?, second: Any?, third: Any?, flag: Boolean) {
        // Assignment order does not matter here, since every field is written exactly once before
        // the object can be used.
        this.caseIndex = caseIndex
        this.first = first
        this.second = second
        this.third = third
    }

    /**
     * The parameters come in the order second, first, third, caseIndex, unlike the other
     * constructors, so callers must pass values by this order and not by field name.
     */
    constructor(second: Any?, first: Any?, third: Any?, caseIndex: Int) {
        this.caseIndex = caseIndex
        this.second = second
        this.first = first
        this.third = third
    }

    /**
     * Fixed to case 2: it captures the insight list, the view model and the screen controls that
     * the pager branch reads.
     */
    constructor(first: List<HotspotInsight>, third: HotspotViewModel, second: ScreenControls) {
        this.caseIndex = 2
        this.first = first
        this.third = third
        this.second = second
    }

    /**
     * Always returns Unit. p4 must be a Number, or the cast in every branch throws. The return
     * value is never null, so callers that treat the result as Any get Unit.
     */
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
        p4: Any?
    ): Any {
        // Each branch re-casts p1 to p3 by itself, because the receiver scope differs by case:
        // ColumnScope for the sheets, AnimatedContentScope for case 1 and PagerScope for case 2.
        when (caseIndex) {
            0 -> {
                val `$this$showBottomSheet` = p1 as ColumnScope
                val innerDialog = p2 as BoleroComposeSheet
                val `$composer` = p3 as Composer

                // $dirty is var because bit 0x70 may be filled in below when the caller left it
                // empty.
                var `$dirty` = (p4 as kotlin.Number).toInt()

                // When bits 0x70 are empty, the dialog's change state is computed here. It gives
                // 32 if the composer reports the dialog as changed and 16 if not. For example, a
                // mask of 0x80 with an unchanged dialog becomes 0x90.
                if ((`$dirty` and 0x70) == (0)) {
                    `$dirty` = `$dirty` or if ((`$composer`.changed(innerDialog))) {
                        32
                    } else {
                        16
                    }
                }

                // Under the mask 0x2d1, skipping needs exactly bits 0x80 and 0x10. Take 0x90 with
                // an unchanged dialog: it masks to 0x90, so the group is skipped when the composer
                // allows it. Take 0xA0 with a changed dialog: it masks to 0x80, so the sheet is
                // drawn again.
                if (((`$dirty` and 0x2d1) == (0x90)) && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // This branch always opens the create/edit sheet in EDIT mode.
                    val type = WatchlistSheetType.EDIT
                    `$composer`.startReplaceableGroup(1531684422)
                    // The outer sheet comes from the captured value third, while innerDialog is
                    // the sheet passed in at call time. The callback needs both.
                    val sheet = third as BoleroComposeSheet
                    // The callback is recreated when either sheet changes
                    val invalid = ((`$dirty` and 0x70) == 32) or `$composer`.changed(sheet)
                    var remembered = `$composer`.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        // The new callback is stored in the composition. Later passes reuse the
                        // same instance until either sheet changes, which keeps the callback
                        // argument stable.
                        remembered = MultiLambda(innerDialog, 4, sheet)
                        `$composer`.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (String) -> Unit
                    `$composer`.endReplaceableGroup()
                    // The last argument gives 0x6040 plus the dialog bits moved down by three. For
                    // example, a dialog bit of 32 becomes 4 and 16 becomes 2, so the child sees
                    // whether its first parameter changed. The captured String goes in as the
                    // fourth argument.
                    CreateOrEditWatchlistSheet(
                        innerDialog,
                        second as ScreenControls,
                        null,
                        first as String,
                        type,
                        callback,
                        `$composer`,
                        0x6040 or (`$dirty` shr 3 and 0xE)
                    )
                }
            }

            1 -> {
                val `$this$AnimatedContent` = p1 as AnimatedContentScope
                val insightState = p2 as NetworkDataState<*>
                val `$composer` = p3 as Composer

                val `$dirty` = (p4 as kotlin.Number).toInt()

                // While the state is Loading, the modifier draws a placeholder with 12 percent
                // rounded corners over the tile. Any other state shows the tile as it is.
                val isLoading = insightState is NetworkDataState.Loading
                val shape = RoundedCornerShape(12)
                val modifier = (second as Modifier).placeholder(isLoading, null, shape, `$composer`, 2)
                // The title is resolved during composition from the insight's string resource, so
                // a change of locale or resources shows up on the next recomposition.
                val title = stringResource((first as PortfolioInsight).titleRes(), `$composer`)
                // The tile body wraps the current network state. Because the lambda is created
                // with tracking enabled, a new state object redraws the body.
                val content = composableLambda(
                    `$composer`, 1643053700, true,
                    PortfolioPositionsContent(insightState)
                )
                // The captured value third is the tile's click action, and the captured Modifier
                // carries the placeholder styling.
                insightTile(
                    modifier,
                    0.0f,
                    false,
                    third as () -> Unit,
                    null,
                    title,
                    null,
                    content,
                    `$composer`,
                    12582912,
                    86
                )
            }

            2 -> {
                val `$this$HorizontalPager` = p1 as PagerScope
                // p2 is the page number from the pager. It indexes the captured list, so a page
                // beyond the list's size throws an IndexOutOfBoundsException.
                val pageIndex = (p2 as kotlin.Number).toInt()
                val `$composer` = p3 as Composer

                val `$dirty` = (p4 as kotlin.Number).toInt()

                // The page to draw comes from the insight's ordinal, not from the page index. The
                // list order therefore decides which page appears where, and two equal entries
                // would show the same page twice.
                val ordinal = (first as List<HotspotInsight>)[pageIndex].ordinal
                val controls = second as ScreenControls
                val viewModel = third as HotspotViewModel
                // Each page runs in its own replaceable group, so switching ordinals on one pager
                // slot swaps the whole group rather than mixing slot state. An ordinal outside 0
                // to 7 throws through noWhenBranchException.
                when (ordinal) {
                    0 -> {
                        `$composer`.startReplaceableGroup(1882577837)
                        HotspotInsightsAnalystsPage(
                            viewModel,
                            `$composer`,
                            8
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    1 -> {
                        `$composer`.startReplaceableGroup(1882583719)
                        // The valuation, sector allocation and yield pages take the flag value
                        // first and also receive the screen controls. The other pages take the
                        // view model, the composer and the flags 8.
                        HotspotInsightsValuationPage(
                            72,
                            `$composer`,
                            controls,
                            viewModel
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    2 -> {
                        `$composer`.startReplaceableGroup(1882591309)
                        HotspotInsightsDividendPage(
                            viewModel,
                            `$composer`,
                            8
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    3 -> {
                        `$composer`.startReplaceableGroup(1882597430)
                        HotspotInsightsTechnicalAnalysisPage(
                            viewModel,
                            `$composer`,
                            8
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    4 -> {
                        `$composer`.startReplaceableGroup(1882605166)
                        HotspotInsightsSectorAllocationPage(
                            72,
                            `$composer`,
                            controls,
                            viewModel
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    5 -> {
                        `$composer`.startReplaceableGroup(1882613236)
                        HotspotInsightsAssetAllocationPage(
                            viewModel,
                            `$composer`,
                            8
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    6 -> {
                        `$composer`.startReplaceableGroup(1882619409)
                        HotspotInsightsTopPositionsPage(
                            viewModel,
                            `$composer`,
                            8
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    7 -> {
                        `$composer`.startReplaceableGroup(1882625283)
                        HotspotInsightsYieldPage(
                            72,
                            `$composer`,
                            controls,
                            viewModel
                        )
                        `$composer`.endReplaceableGroup()
                    }

                    else -> throw noWhenBranchException(1882575434, `$composer` as Composer, false)
                }
            }

            3 -> {
                val `$this$showBottomSheet` = p1 as ColumnScope
                val dialog = p2 as BoleroComposeSheet
                val `$composer` = p3 as Composer

                var `$dirty` = (p4 as kotlin.Number).toInt()

                if ((`$dirty` and 0x70) == (0)) {
                    `$dirty` = `$dirty` or if ((`$composer`.changed(dialog))) {
                        32
                    } else {
                        16
                    }
                }

                if (((`$dirty` and 0x2d1) == (0x90)) && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Reading State.value during composition subscribes this sheet to the query,
                    // so each new query recomposes it. The value must be a non-null String, or the
                    // cast throws.
                    val query = (third as State<*>).value as String
                    // The flags keep bits 0x70 as they are and add 0x1200, so the child sees the
                    // dialog's change state unshifted.
                    AddItemToWatchlistSheet(
                        0x1200 or (`$dirty` and 0x70),
                        `$composer`,
                        dialog,
                        second as ScreenControls,
                        first as WatchlistsViewModel,
                        query
                    )
                }
            }

            4 -> {
                val `$this$showBottomSheet` = p1 as ColumnScope
                val dialog = p2 as BoleroComposeSheet
                val `$composer` = p3 as Composer

                var `$dirty` = (p4 as kotlin.Number).toInt()

                if ((`$dirty` and 0x70) == (0)) {
                    `$dirty` = `$dirty` or if ((`$composer`.changed(dialog))) {
                        32
                    } else {
                        16
                    }
                }

                if (((`$dirty` and 0x2d1) == (0x90)) && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // A null entry comes first, followed by every strike option
                    val labels = mutableListOf<OptionStrike?>(null)
                        .apply { addAll(OptionStrike.entries) }
                    // The captured String is handed to TextComposableFactory, which supplies the
                    // row labels. The selected strike is read from the captured MutableState, so a
                    // change to it recomposes the sheet.
                    val labelProvider = TextComposableFactory(second as String, 2)
                    val state = third as MutableState<OptionStrike?>
                    val selected = state.value
                    `$composer`.startReplaceableGroup(615510319)
                    // Unlike case 0, only a change of the dialog rebuilds this callback. A new
                    // state object under the same dialog keeps the remembered callback built for
                    // the old one.
                    val invalid = (`$dirty` and 0x70) == 32
                    var remembered = `$composer`.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = MultiCaseLambda(dialog, 0, state)
                        `$composer`.updateRememberedValue(remembered)
                    }
                    val callback = remembered as (OptionStrike?) -> Unit
                    `$composer`.endReplaceableGroup()
                    // The last argument, 32, goes to selectionSheet unchanged beside the shifted
                    // dialog bits and 0x200.
                    selectionSheet(
                        dialog,
                        first as String,
                        labels,
                        labelProvider,
                        selected,
                        null,
                        callback,
                        `$composer`,
                        0x200 or (`$dirty` shr 3 and 0xE),
                        32
                    )
                }
            }

            5 -> {
                val `$this$showBottomSheet` = p1 as ColumnScope
                val dialog = p2 as BoleroComposeSheet
                val `$composer` = p3 as Composer

                var `$dirty` = (p4 as kotlin.Number).toInt()

                if ((`$dirty` and 0x70) == (0)) {
                    `$dirty` = `$dirty` or if ((`$composer`.changed(dialog))) {
                        32
                    } else {
                        16
                    }
                }

                if (((`$dirty` and 0x2d1) == (0x90)) && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    val viewModel = second as AccountViewModel
                    // The title is read from resources through the view model's controls rather
                    // than through stringResource, so it is fetched again on every recomposition
                    // of this branch.
                    val title = viewModel.controls.resources.getString(R.string.portfolio_corporate_actions_meeting_title)
                    val labelProvider = SelectionLabelProvider(
                        viewModel,
                        2
                    )
                    // The UI state may be null. In that case no choice is preselected, and the
                    // callback is given the null state.
                    val uiState = third as AccountUiState?
                    val selectedItem: CorporateActionMeetingChoice? = uiState?.corporateMeetingChoice
                    // The callback is created anew on each composition instead of being
                    // remembered, so the radio sheet gets a new instance every time this branch
                    // runs.
                    val callback = AccountActionCallback(
                        viewModel,
                        uiState,
                        dialog,
                        1
                    )
                    // The captured EnumEntries supplies the options and false is passed as the
                    // third argument. The flags add 0x1000 to the shifted dialog bits, so a dialog
                    // bit of 32 gives 0x1004.
                    radioGroupSheet(
                        dialog,
                        title,
                        false,
                        first as EnumEntries<*>,
                        labelProvider,
                        selectedItem,
                        callback,
                        `$composer`,
                        (0x1000 or (`$dirty` shr 3 and 0xE))
                    )
                }
            }

            else -> {
                val `$this$showBottomSheet` = p1 as ColumnScope
                val dialog = p2 as BoleroComposeSheet
                val `$composer` = p3 as Composer

                var `$dirty` = (p4 as kotlin.Number).toInt()

                if ((`$dirty` and 0x70) == (0)) {
                    `$dirty` = `$dirty` or if ((`$composer`.changed(dialog))) {
                        32
                    } else {
                        16
                    }
                }

                if (((`$dirty` and 0x2d1) == (0x90)) && `$composer`.skipping) {
                    `$composer`.skipToGroupEnd()
                } else {
                    // Only the row's id reaches the options sheet, not the whole WatchlistRow.
                    val watchlistRowId = (first as WatchlistRow).rowId
                    // The flags combine 0x1040 with the dialog bits shifted down by three. For
                    // example, a dialog bit of 16 gives 0x1042.
                    WatchlistOptionsSheet(
                        0x1040 or ((`$dirty` shr 3) and 0xE),
                        `$composer`,
                        dialog,
                        second as ScreenControls,
                        third as WatchlistsViewModel,
                        watchlistRowId
                    )
                }
            }
        }
        // Each branch draws its UI as a side effect. The Unit result only satisfies the Function4
        // return type.
        return Unit
    }
}
