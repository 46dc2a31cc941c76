/*
 * Packs the arguments of one of four screen composables into a single composable lambda and calls
 * that composable when the lambda runs. Each public constructor fixes the kind and stores its
 * seven arguments, in order, in the untyped slots. invoke reads the kind and casts the slots back
 * to the types that constructor took. Private wrappers at the end put in a default tab when none
 * is given, dismiss the sheet when no dismiss callback is given, and pass the item list on as tile
 * selection items.
 */
package app.ui.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.states.showDefaultEmptyState
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.HomeScreen
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.ui.screen.main.home.HomeViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.OrderBookViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.component.CheckboxSelectDialog
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet

/** Runs one of several screen composables with the arguments it was created with; [kind] picks which one. */
class ScreenContentLambda private constructor(
  val kind: Int,
  val first: Any?,
  val second: Any?,
  val third: Any?,
  val fourth: Any?,
  val fifth: Any?,
  val sixth: Any?,
  val seventh: Any?,
) : @Composable () -> Unit {

  /**
   * Kind 0 is the checkbox selection dialog for a search filter; the slots keep the order of these
   * parameters, and invoke relies on that order.
   */
  constructor(
    dialog: BoleroComposeFullScreenDialog,
    label: String,
    applyLabel: String?,
    filter: SearchFilter,
    nameTransformer: (SearchFilter.Entry) -> String,
    extraContent: @Composable ColumnScope.() -> Unit,
    saveChanges: (List<SearchFilter.Entry>) -> Unit,
  ) : this(0, dialog, label, applyLabel, filter, nameTransformer, extraContent, saveChanges)

  /**
   * Kind 1 is the default empty state; the optional text resource, title, action and click
   * callback are stored as given, nulls included.
   */
  constructor(
    modifier: Modifier,
    textRes: Int?,
    title: String?,
    description: AnnotatedString,
    clickCallback: AnnotatedTextClickCallback?,
    actionText: String?,
    onActionClicked: (() -> Unit)?,
  ) : this(1, modifier, textRes, title, description, clickCallback, actionText, onActionClicked)

  /**
   * Kind 2 is the home screen with its view models; a null selected tab is stored as null.
   */
  constructor(
    controls: ScreenControls,
    containerPaddingValues: PaddingValues,
    viewModel: HomeViewModel,
    orderBookViewModel: OrderBookViewModel,
    cashAccountViewModel: CashAccountViewModel,
    portfolioViewModel: PortfolioViewModel,
    selectedTab: HomeTab?,
  ) : this(
    2,
    controls,
    containerPaddingValues,
    viewModel,
    orderBookViewModel,
    cashAccountViewModel,
    portfolioViewModel,
    selectedTab,
  )

  /**
   * Kind 3 is the selection sheet; items is stored as a list whose element type is not known.
   */
  constructor(
    dialog: BoleroComposeSheet,
    title: String,
    items: ArrayList<*>,
    moreInfoLabel: String,
    onDismiss: (() -> Unit)?,
    onTilePressed: (Any?) -> Unit,
    onMoreInfoPressed: () -> Unit,
  ) : this(3, dialog, title, items, moreInfoLabel, onDismiss, onTilePressed, onMoreInfoPressed)

  /**
   * Casts to function and generic types are unchecked, so only the outer class is checked here,
   * and a mismatched lambda would fail only when it is called.
   */
  @Suppress("UNCHECKED_CAST")
  @Composable
  override fun invoke() {
    // kind can only be 0 to 3 because the primary constructor is private, so the else branch means
    // kind 3; the casts hold as long as the slots come from these constructors.
    when (kind) {
      // Slots are passed by position in constructor order, so reordering either side breaks the
      // casts.
      0 -> CheckboxSelectDialog(
        first as BoleroComposeFullScreenDialog,
        second as String,
        third as String?,
        fourth as SearchFilter,
        fifth as (SearchFilter.Entry) -> String,
        sixth as @Composable ColumnScope.() -> Unit,
        seventh as (List<SearchFilter.Entry>) -> Unit,
      )
      1 -> showDefaultEmptyState(
        first as Modifier,
        second as Int?,
        third as String?,
        fourth as AnnotatedString,
        fifth as AnnotatedTextClickCallback?,
        sixth as String?,
        seventh as (() -> Unit)?,
      )
      // The nullable tab from the seventh slot is passed on unchanged.
      2 -> HomeScreen(
        first as ScreenControls,
        second as PaddingValues,
        third as HomeViewModel,
        fourth as OrderBookViewModel,
        fifth as CashAccountViewModel,
        sixth as PortfolioViewModel,
        seventh as HomeTab?,
      )
      else -> SelectionSheet(
        first as BoleroComposeSheet,
        second as String,
        third as ArrayList<*>,
        fourth as String,
        fifth as (() -> Unit)?,
        sixth as (Any?) -> Unit,
        seventh as () -> Unit,
      )
    }
  }
}

// The home screen as kind 2 stores it: with no tab chosen the first tab opens, as on the home route.
@Composable
private fun HomeScreen(
  controls: ScreenControls,
  containerPaddingValues: PaddingValues,
  viewModel: HomeViewModel,
  orderBookViewModel: OrderBookViewModel,
  cashAccountViewModel: CashAccountViewModel,
  portfolioViewModel: PortfolioViewModel,
  selectedTab: HomeTab?,
) = com.elrodor.bolero.ui.screen.main.home.HomeScreen(
  controls, containerPaddingValues, viewModel, orderBookViewModel, cashAccountViewModel, portfolioViewModel,
  selectedTab ?: HomeTab.PORTFOLIO,
)

// Kind 3's arguments (tiles, a more-info label and its callback) are those of the tile selection
// sheet.
@Suppress("UNCHECKED_CAST")
@Composable
private fun SelectionSheet(
  dialog: BoleroComposeSheet,
  title: String,
  items: ArrayList<*>,
  moreInfoLabel: String,
  onDismiss: (() -> Unit)?,
  onTilePressed: (Any?) -> Unit,
  onMoreInfoPressed: () -> Unit,
) = com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionSheet(
  dialog = dialog,
  title = title,
  items = items as ArrayList<com.elrodor.bolero.ui.screen.shared.selection.dialog.TileSelectionItem>,
  moreInfoLabel = moreInfoLabel,
  onDismiss = onDismiss ?: { dialog.dismiss() },
  onItemSelected = onTilePressed,
  onInfoClicked = onMoreInfoPressed,
)
