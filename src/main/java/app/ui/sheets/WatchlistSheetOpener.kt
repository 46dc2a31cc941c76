package app.ui.sheets

import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.WatchlistSelectionHandler
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistDialogHelper

/** Case 0 shows the delete alert; any other case closes the sheet and opens the watchlist picker. */
class WatchlistSheetOpener private constructor(
  private val caseIndex: Int,
  private val sheet: BoleroComposeSheet,
  private val controls: ScreenControls,
  private val viewModel: WatchlistsViewModel,
  private val itemId: String,
) : () -> Unit {
  /**
   * Case 0: itemId holds the watchlist id, which is passed to the delete dialog content.
   */
  constructor(
  controls: ScreenControls,
  sheet: BoleroComposeSheet,
  viewModel: WatchlistsViewModel,
  watchlistId: String,
) : this(0, sheet, controls, viewModel, watchlistId)
  /**
   * Case 1: itemId holds the instrument notation, which is handed to WatchlistSelectionHandler.
   */
  constructor(
  dialog: BoleroComposeSheet,
  controls: ScreenControls,
  viewModel: WatchlistsViewModel,
  iwNotation: String,
) : this(1, dialog, controls, viewModel, iwNotation)
  override fun invoke() {
    when (caseIndex) {
      0 -> {
        // This goes through showAlert with no analytics screen, unlike the show call used for the
        // edit sheet.
        val plan0 = composableLambdaInstance(545916770, true, WatchlistDeleteDialogContent(controls, sheet, viewModel, itemId))
        controls.dialogController.showAlert(content = plan0)
      }
      else -> {
        // dismiss() runs on the current sheet before the picker is requested. The same sheet is still
        // passed to the selection handler below.
        sheet.dismiss()
        val plan1 = WatchlistSheetType.ADD
        val plan2 = WatchlistSelectionHandler(viewModel, itemId, controls, sheet)
        WatchlistDialogHelper.showWatchlistDialog(controls, plan1, plan2)
      }
    }
  }
}
