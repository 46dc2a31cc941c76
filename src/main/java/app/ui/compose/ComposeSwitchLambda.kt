/*
 * Routes one two-argument function object to one of many composable calls, or to a tab row measure
 * policy, depending on the integer kind fixed at construction. The stored values first and second
 * carry that call's arguments, and changed carries its Compose change flags. For composable kinds
 * p1 is the Composer and p2 is ignored. Kind 3 instead reads p1 as a SubcomposeMeasureScope and p2
 * as Constraints, subcomposes the tabs and then an indicator, and lays them out in one row. The
 * file-level suppression turns off the compiler's invisible-member and invisible-reference checks
 * so the Compose runtime imports resolve.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose

import android.content.Intent
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.stepper.stepper
import com.elrodor.bolero.ui.component.layout.image.ImageContent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedScreen
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.EnterUserIdStep
import com.elrodor.bolero.ui.screen.auth.landing.LandingActions
import com.elrodor.bolero.ui.screen.auth.landing.LandingClickOrPageSupplier
import com.elrodor.bolero.ui.screen.auth.landing.component.ProgressFill
import com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionScreen
import com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionViewModel
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.ContractTitle
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.steps.ContractsStickyBottom
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.main.alert.CreateAlertViewModel
import com.elrodor.bolero.ui.screen.main.alert.ValueInput
import com.elrodor.bolero.ui.screen.main.communication.corpactions.component.CorporateActionItemComponent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailMandatoryEvent
import com.elrodor.bolero.ui.screen.main.communication.inbox.showIpoBanner
import com.elrodor.bolero.ui.screen.main.home.AccountRow
import com.elrodor.bolero.ui.screen.main.home.HomeScreen
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.add.AddCashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral.CashAccountCollateralViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.CashAccountConvertScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryScreen
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashin.CopyLabelValueRow
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailInfo
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryScreen
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.ShowOfflineSheet
import com.elrodor.bolero.ui.screen.main.orders.warnings.complex.OrderMifidWarningContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.sort.WatchlistDetailSortSheet
import com.elrodor.bolero.ui.screen.shared.imageviewer.ImageViewerDialog
import app.compose.lambdas.ScreenActionFunction
import ui.tabs.IndicatorContentLambda
import ui.tabs.TabRowContent
import ui.tabs.TabsLambda
import kotlin.jvm.internal.Ref

/**
 * Restart lambdas of several composables, plus the tab row measure policy (kind 3),
 * selected by [kind].
 */
class ComposeSwitchLambda(
    val changed: Int,
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * Stores controls as second and other as first. Kinds whose composable takes ScreenControls as
     * its first parameter, such as 9, 11 and 22 to 25, get it back in that position from second.
     */
    constructor(controls: ScreenControls, other: Any?, changed: Int, kind: Int) :
        this(changed, kind, other, controls)

    /**
     * Always builds kind 3. Items becomes first, read as the tab titles, and onSelected becomes
     * second, read as an (Int) -> Unit callback. Here changed goes to the tab content lambda
     * instead of being used as restart flags.
     */
    constructor(items: List<*>, changed: Int, onSelected: Function1<*, *>) :
        this(changed, 3, items, onSelected)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each composable branch casts first and second to the target's parameter types, passes p1
        // as the Composer, and sets bit 0 of changed before handing it to updateChangedFlags. If
        // the stored values do not suit the kind, the call fails with ClassCastException when
        // invoked, not when constructed.
        return when (kind) {
			0 -> OrderMifidWarningContent(first as OrderFormOperationCode?, second as ScreenControls, p1 as Composer, updateChangedFlags(changed or 0x1))
			1 -> showEmptyState(first as Modifier, second as BoleroEmptyStateComponentType, p1 as Composer, updateChangedFlags(changed or 0x1))
			2 -> stepper(first as Modifier, second as ArrayList<String>, p1 as Composer, updateChangedFlags(changed or 0x1))
			3 -> {
                val scope = p1 as SubcomposeMeasureScope
                val constraints = p2 as Constraints
                // The same gap goes to the indicator content and to the placement block, so
                // measuring and placing use identical spacing.
                val gap = 12.dp
                // Held in a Ref so the same mutable cell is shared with TabsLambda. That lambda
                // runs later, in the placement phase, and reads the final height computed below.
                val layoutHeight = Ref.IntRef()
                // The slot ids "tabs" and "indicator" must differ, since SubcomposeLayout allows
                // each slot id only once per measure pass.
                val subcompose = scope.subcompose(
                    "tabs",
                    composableLambdaInstance(
                        -403382200,
                        true,
                        TabRowContent(
                            first as List<String>,
                            changed,
                            second as (Int) -> Unit,
                        )
                    ) as @Composable () -> Unit
                )
                // Each tab is measured against the full incoming constraints, not against the
                // width left after earlier tabs, so their summed width can exceed maxWidth.
                val tabPlaceables = subcompose.map { measurable ->
                    measurable.measure(constraints)
                }
                // Composed after the tabs because the indicator content receives their placeables
                // and needs their measured sizes. Only the first measurable it emits is measured
                // and used.
                val indicatorPlaceable = scope.subcompose(
                    "indicator",
                    composableLambdaInstance(
                        -840099626,
                        true,
                        IndicatorContentLambda(
                            tabPlaceables,
                            changed,
                            gap,
                            scope
                        )
                    ) as @Composable () -> Unit
                ).first().measure(constraints)
                // The row width is the sum of the tab widths, and the row height starts as the
                // height of the tallest tab.
                var totalWidth = 0
                tabPlaceables.forEach { placeable ->
                    totalWidth += placeable.width
                    layoutHeight.element = layoutHeight.element.coerceAtLeast(placeable.height)
                }
                // There is one gap between each pair of neighbours, so 3 tabs give 2 gaps.
                val totalGaps = (tabPlaceables.size - 1)
                // The indicator sits below the tabs, so its height is added to the tallest tab's
                // height.
                layoutHeight.element += indicatorPlaceable.height
                // Example: tabs 80, 100 and 60 px wide and 40, 48 and 40 px tall, an indicator 4
                // px tall, and a density of 2 (so 12.dp = 24 px) give width 24 * 2 + 240 = 288 and
                // height 48 + 4 = 52. The MeasureResult returned here is what invoke returns for
                // kind 3.
                scope.layout(
                    width = with(scope) { gap.roundToPx() } * totalGaps + totalWidth,
                    height = layoutHeight.element,
                    placementBlock = TabsLambda(
                        tabPlaceables,
                        indicatorPlaceable,
                        layoutHeight,
                        scope,
                        gap
                    )
                )
			}
			// Kinds 4 to 28 follow the same pattern as 0 to 2. They differ only in which stored
			// value goes to which parameter.
			4 -> WatchlistDetailSortSheet(first as BoleroComposeSheet, second as WatchlistDetailViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			// Second is passed without a cast, so whatever was stored reaches the dialog's second
			// parameter unchanged.
			5 -> ImageViewerDialog(first as BoleroComposeFullScreenDialog, second, p1 as Composer, updateChangedFlags(changed or 0x1))
			6 -> ImageContent(first as ImageParameters, second as Modifier, p1 as Composer, updateChangedFlags(changed or 0x1))
			7 -> ProgressFill(first as Modifier, second as () -> Float, p1 as Composer, updateChangedFlags(changed or 0x1))
			8 -> EnterUserIdStep(first as AuthenticationCardReaderViewModel, second as ScreenControls, p1 as Composer, updateChangedFlags(changed or 0x1))
			// First and second are swapped in the argument list, matching the constructor that
			// stores ScreenControls in second.
			9 -> CardReaderCardBlockedScreen(second as ScreenControls, first as CardReaderCardBlockedViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			10 -> LandingActions(first as LandingClickOrPageSupplier, second as ScreenActionFunction, p1 as Composer, updateChangedFlags(changed or 0x1))
			11 -> LanguageSelectionScreen(second as ScreenControls, first as LanguageSelectionViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			12 -> ContractTitle(first as Modifier, second as String?, p1 as Composer, updateChangedFlags(changed or 0x1))
			13 -> ContractsStickyBottom(first as PagerState, second as List<String>, p1 as Composer, updateChangedFlags(changed or 0x1))
			// Kinds 14 and 15 call member composables on the MainActivity held in first, with
			// second as their argument.
			14 -> (first as MainActivity).handleDeeplinks(second as Intent, p1 as Composer, updateChangedFlags(changed or 0x1))
			15 -> (first as MainActivity).observeLifecycle(second as BoleroMessageController, p1 as Composer, updateChangedFlags(changed or 0x1))
			16 -> ValueInput(first as Modifier, second as CreateAlertViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			// The nullable cast lets a missing click callback through as null.
			17 -> CorporateActionItemComponent(first as CorporateActionResponse.Item, second as (() -> Unit)?, p1 as Composer, updateChangedFlags(changed or 0x1))
			18 -> CorporateActionDetailMandatoryEvent(second as ScreenControls, first as CorporateActionDetailResponse, p1 as Composer, updateChangedFlags(changed or 0x1))
			// A null IpoBanner passes the nullable cast. Kinds 12 and 20 likewise accept null for
			// their second value.
			19 -> showIpoBanner(second as ScreenControls, first as IpoBanner?, p1 as Composer, updateChangedFlags(changed or 0x1))
			20 -> AccountRow(first as Modifier, second as AccountsResponse.Row?, p1 as Composer, updateChangedFlags(changed or 0x1))
			21 -> HomeScreen(first as Modifier, second as HomeViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			22 -> AddCashAccountScreen(second as ScreenControls, first as AddCashAccountViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			23 -> CashAccountCollateralScreen(second as ScreenControls, first as CashAccountCollateralViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			24 -> CashAccountConvertScreen(second as ScreenControls, first as CashAccountConvertViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			25 -> CashAccountHistoryScreen(second as ScreenControls, first as CashAccountHistoryViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
			26 -> CopyLabelValueRow(first as String, second as String, p1 as Composer, updateChangedFlags(changed or 0x1))
			27 -> OrderDetailInfo(first as Modifier, second as OrderDetailResponse, p1 as Composer, updateChangedFlags(changed or 0x1))
			// Any kind not matched above, including negative values and values above 28, falls
			// through to the offline sheet, with second used as the controls and first as the
			// sheet.
			28 -> OrderBookHistoryScreen(second as ScreenControls, first as OrderBookHistoryViewModel, p1 as Composer, updateChangedFlags(changed or 0x1))
            else -> ShowOfflineSheet(second as ScreenControls, first as BoleroComposeSheet, p1 as Composer, updateChangedFlags(changed or 0x1))
        }
    }
}
