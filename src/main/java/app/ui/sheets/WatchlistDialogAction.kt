package app.ui.sheets

import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls

/** Case 0 opens the edit-watchlist sheet; any other case closes the sheet and logs the added item. */
internal class WatchlistDialogAction private constructor(
  private val caseIndex: Int,
  private val sheet: BoleroComposeSheet,
  private val controls: ScreenControls,
  private val itemId: String,
) : () -> Unit {
  /**
   * Case 0: itemId holds the watchlist id, which is handed to the sheet content.
   */
  constructor(
  controls: ScreenControls,
  watchlistId: String,
  sheet: BoleroComposeSheet,
) : this(0, sheet, controls, watchlistId)
  /**
   * Case 1: itemId holds the instrument notation that is reported in the analytics event.
   */
  constructor(
  dialog: BoleroComposeSheet,
  controls: ScreenControls,
  iwNotation: String,
) : this(1, dialog, controls, iwNotation)
  override fun invoke() {
    when (caseIndex) {
      0 -> {
        val plan1 = AnalyticsScreen.TrackEditWatchlistScreen()
        // A new content lambda is built on every call. It captures the current controls, itemId
        // and sheet.
        controls.dialogController.showSheet(screen = plan1) { innerDialog -> EditWatchlistSheetContent(innerDialog, controls, itemId, sheet) }
      }
      else -> {
        // dismiss() runs before the event is sent, so a throwing send cannot skip it.
        sheet.dismiss()
        val plan = AnalyticsEvent.AddToWatchlistEvent(AnalyticsEventParameters.WatchlistAddedItemParameter(itemId))
        controls.analytics.send(plan)
      }
    }
  }
}
