/*
 * Bundles six screen actions into one Function0 whose invoke() switches on tag and casts
 * arg0..arg4 to the types that branch expects, so a caller must fill the slots in exactly that
 * order or the casts fail. Tags 0 and 3, 4, 5 and the default branch act on dialogs, sorting,
 * orientation and navigation, tag 1 maps chart entries to screen points, and tag 2 returns whether
 * a cash transfer form is valid. The secondary constructors take named parameters and move them
 * into the slots their branch reads, fixing tags 4, 6 and 5. Branches with side effects return
 * Unit explicitly so every branch yields Any.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable

import androidx.compose.foundation.layout.ColumnScope

import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController

import com.elrodor.bolero.data.provider.data.PortfolioProvider

import androidx.compose.runtime.internal.composableLambdaInstance

import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.PointF
import androidx.activity.ComponentActivity
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountExternalResponse
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountTransferBalanceResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.validateAmount
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.RatioLabelContent
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.DeleteDialogContent
import kotlinx.collections.immutable.ImmutableList
import kotlin.text.Regex

/**
 * Shared no-argument action whose behaviour is selected by [tag]; the meaning of
 * [arg0]..[arg4] depends on that tag.
 */
@Suppress("UNCHECKED_CAST")
class WatchlistActionLambda(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val tag: Int
) : Function0<Any> {

    /**
     * Builds the orientation action with tag 4, moving controls ahead of configuration so arg0 is
     * the ScreenControls and arg1 the Configuration, as that branch casts them.
     */
    constructor(
        configuration: Configuration,
        controls: ScreenControls,
        activity: ComponentActivity,
        graphState: MutableState<GraphState>,
        orientationChangeRequested: MutableState<Boolean>
    ) : this(controls, configuration, activity, graphState, orientationChangeRequested, 4)

    /**
     * Builds the watchlist-detail alert action with tag 6, which falls to the else branch;
     * watchlistId moves to arg4 and isEditing and expandedItem to arg2 and arg3 to match that
     * branch's casts.
     */
    constructor(
        controls: ScreenControls,
        viewModel: WatchlistDetailViewModel,
        watchlistId: String,
        isEditing: MutableState<Boolean>,
        expandedItem: MutableState<WatchlistItemsResponse.Row?>
    ) : this(controls, viewModel, isEditing, expandedItem, watchlistId, 6)

    /**
     * Builds the strike filter dialog action with tag 5; iwNotation moves to arg4, after
     * labelStrike, labelAll and strike, matching that branch's casts.
     */
    constructor(
        controls: ScreenControls,
        iwNotation: String,
        labelStrike: String,
        labelAll: String,
        strike: MutableState<Boolean>
    ) : this(controls, labelStrike, labelAll, strike, iwNotation, 5)

    /**
     * Each call reruns the chosen branch against the current values of the held State objects, so
     * results reflect state at call time rather than at construction.
     */
    override fun invoke(): Any =
        when (this.tag) {
            0 -> {
                val controls = this.arg0 as ScreenControls
                val innerDialog = this.arg1 as BoleroComposeDialog
                val sheet = this.arg2 as BoleroComposeSheet
                val viewModel = this.arg3 as WatchlistsViewModel
                val watchlistId = this.arg4 as String
                // Logs first, closes the inner dialog before the sheet under it, and only after
                // both dismiss calls asks the view model to delete the watchlist.
                controls.analyticsProvider.logEvent(AnalyticsEvent.DeleteWatchlistEvent())
                innerDialog.dismiss()
                sheet.dismiss()
                viewModel.deleteWatchlist(watchlistId)
                Unit
            }

            1 -> {
                val params = this.arg1 as State<BoleroChartParams>
                val multiX = this.arg2 as State<Float>
                val graphHeight = this.arg3 as MutableState<Float>
                val multiY = this.arg4 as State<Float>
                (this.arg0 as ImmutableList<BoleroLineChartEntry<*>>).map {
                    // Horizontal offset from the chart's left edge: with minX 10, multiX 2 and x
                    // 15, width is (15 − 10) × 2 = 10.
                    val width = (it.x - params.value.minX) * multiX.value
                    // Values below the chart's minimum are drawn on the baseline
                    val height = graphHeight.value -
                        multiY.value * ((it.y - params.value.minY).takeIf { it > 0f } ?: 0f)
                    // Height counts down from graphHeight because screen y grows downward: with
                    // graphHeight 100, minY 0, multiY 3 and y 20, the point sits at 100 − 60 = 40.
                    PointF(width, height)
                }
            }

            2 -> {
                val balance = this.arg0 as CashAccountTransferBalanceResponse
                val boleroResources = this.arg1 as BoleroResources
                val amount = this.arg2 as State<TextFieldValue>
                val selectedAccount = this.arg3 as State<CashAccountExternalResponse.Row?>
                val comment = this.arg4 as State<TextFieldValue>
                // Ends true only when the amount parses, an account is selected, validateAmount
                // reports no error and the comment passes the regex; any failed check leaves
                // false.
                var isValid = false
                if (AmountFormatter.parseAmount(amount.value.text) != null &&
                    selectedAccount.value != null &&
                    validateAmount(amount.value.text, balance, boleroResources) == null
                ) {
                    // The comment must not start with a slash, contain two slashes in a row or end
                    // with one, and may hold only letters, digits, whitespace and ?().,'+:-
                    // characters, with no colon after the first slash; "Rent/May" passes, "a//b"
                    // and "/x" fail, and an empty comment matches.
                    val regex = Regex("^(?!/)(?!.*//)(?!.*/\$)[a-zA-Z0-9?().,'+\\s:-]*(?:/[a-zA-Z0-9?().,'+\\s-]+)*")
                    // The error object is only tested for null here; its message is never shown by
                    // this lambda.
                    val commentError = if (!comment.value.text.matches(regex)) {
                        DalveZaValidation.Error(
                            boleroResources.getString(R.string.unsupportedcharacterserror)
                        )
                    } else null
                    if (commentError == null) {
                        isValid = true
                    }
                }
                isValid
            }

            3 -> {
                val controls = this.arg0 as ScreenControls
                val viewModel = this.arg1 as PortfolioViewModel
                val dialog = this.arg2 as BoleroComposeSheet
                val sortType = this.arg3 as MutableState<SortType>
                val sortOrder = this.arg4 as MutableState<SortOrder?>
                // Joins the enum names with a hyphen and drops a null order: type A with order B
                // gives "A-B", type A with no order gives "A".
                val sortValue = listOfNotNull(sortType.value.name, sortOrder.value?.name).joinToString("-")
                controls.analyticsProvider.logEvent(
                    AnalyticsEvent.SortPositionsEvent(
                        "sort_positions",
                        listOf(
                            AnalyticsEventParameters.PortfolionsightSortPositionsParameter(
                                "sort_portfolio",
                                sortValue
                            )
                        )
                    )
                )
                // Sorting is applied with the same values that were just logged, and only then is
                // the sheet dismissed.
                viewModel.portfolioProvider.updateSorting(sortType.value, sortOrder.value)
                dialog.dismiss()
                Unit
            }

            4 -> {
                val controls = this.arg0 as ScreenControls
                val configuration = this.arg1 as Configuration
                val activity = this.arg2 as ComponentActivity
                val graphState = this.arg3 as MutableState<GraphState>
                val orientationChangeRequested = this.arg4 as MutableState<Boolean>
                // Configuration.orientation 2 is Android's landscape value and 1 its portrait
                // value; any other value does nothing.
                when (configuration.orientation) {
                    // In landscape, collapses the graph, flags that an orientation change was
                    // requested and forces the activity to portrait.
                    2 -> {
                        graphState.value = GraphState.DEFAULT
                        orientationChangeRequested.value = true
                        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
                    }
                    1 -> {
                        // In portrait, an expanded graph is collapsed first; only when it is not
                        // expanded does the action leave the screen via popBackStack.
                        if (graphState.value == GraphState.EXPANDED) {
                            graphState.value = GraphState.DEFAULT
                        } else {
                            controls.navController.popBackStack()
                        }
                    }
                    else -> {}
                }
                Unit
            }

            5 -> {
                val controls = this.arg0 as ScreenControls
                val labelStrike = this.arg1 as String
                val labelAll = this.arg2 as String
                val strike = this.arg3 as MutableState<Boolean>
                val iwNotation = this.arg4 as String
                // The dialog content receives the caller's strike MutableState itself rather than
                // its current value, while iwNotation is used only as the tracked analytics
                // screen's item name.
                controls.dialogController.showDialog(
                    swipeDismissable = true,
                    analyticsScreen = AnalyticsScreen.TrackHotspotOptionCrossFilterStrikeScreen(
                        "hotspot_optioncross_filter_strike",
                        arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                            AnalyticsScreenParameters.ItemNameParameter(iwNotation)
                        )
                    ),
                    content = { _, dialog ->
                        RatioLabelContent(
                            labelStrike = labelStrike,
                            labelAll = labelAll,
                            filterStrikeIsChecked = strike,
                            dismiss = dialog
                        )
                    }
                )
                Unit
            }

            else -> {
                val controls = this.arg0 as ScreenControls
                val viewModel = this.arg1 as WatchlistDetailViewModel
                val isEditing = this.arg2 as MutableState<Boolean>
                val expandedItem = this.arg3 as MutableState<WatchlistItemsResponse.Row?>
                val watchlistId = this.arg4 as String
                // DeleteDialogContent is built from the caller's controls, view model, id and
                // states, then wrapped by composableLambdaInstance so showAlert receives it as
                // composable content.
                controls.dialogController.showAlert(
                    content = composableLambdaInstance(-1, true,
                        DeleteDialogContent(
                            controls,
                            viewModel,
                            watchlistId,
                            isEditing,
                            expandedItem
                        )
                    )
                )
                Unit
            }
        }
}

// The portfolio's sort, as the sort sheet applies it.
private fun PortfolioProvider.updateSorting(sortType: SortType, sortOrder: SortOrder?): Unit = applySortOptions(sortType, sortOrder)

// A dialog whose content gets the column scope and the dialog, tracked as analyticsScreen;
// swipeDismissable lets a tap outside or back close it.
private fun BoleroDialogController.showDialog(
    swipeDismissable: Boolean,
    analyticsScreen: AnalyticsScreen?,
    content: @Composable (ColumnScope, BoleroComposeDialog) -> Unit,
): Unit = showDialog(handleNavBar = swipeDismissable, screen = analyticsScreen) { dialog -> content(this, dialog) }
