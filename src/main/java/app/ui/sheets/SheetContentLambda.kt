/*
 * Stores the arguments for one of two watchlist sheet composables and calls that composable when
 * invoked. The first public constructor selects case 0, the options sheet for a watchlist id. The
 * second selects case 1, the add-to-watchlist sheet for an iwNotation. Both ids share the itemId
 * field, and invoke() passes it under the name the chosen sheet expects.
 */
package app.ui.sheets

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.add.AddItemToWatchlistSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.options.WatchlistOptionsSheet

/** Recomposition body for the watchlist options sheet (case 0) and the add-to-watchlist sheet. */
internal class SheetContentLambda private constructor(
  private val caseIndex: Int,
  private val sheet: BoleroComposeSheet,
  private val controls: ScreenControls,
  private val itemId: String,
  private val viewModel: WatchlistsViewModel,
  changed: Int,
) {
  constructor(sheet: BoleroComposeSheet,
  controls: ScreenControls,
  watchlistId: String,
  viewModel: WatchlistsViewModel,
  changed: Int,
) : this(0, sheet, controls, watchlistId, viewModel, changed)
  /**
   * Takes its arguments in a different order from the first constructor. dialog is stored in the
   * sheet field and passed back as dialog in case 1.
   */
  constructor(iwNotation: String,
  dialog: BoleroComposeSheet,
  controls: ScreenControls,
  viewModel: WatchlistsViewModel,
  changed: Int,
) : this(1, dialog, controls, iwNotation, viewModel, changed)
  @Composable
  operator fun invoke() {
    when (caseIndex) {
      0 -> {
        WatchlistOptionsSheet(sheet = sheet, controls = controls, watchlistId = itemId, viewModel = viewModel)
      }
      else -> {
        AddItemToWatchlistSheet(iwNotation = itemId, dialog = sheet, controls = controls, viewModel = viewModel)
      }
    }
  }
}
