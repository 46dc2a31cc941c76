package app.ui.sheets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.CreateOrEditWatchlistSheet
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create.WatchlistSheetType

/**
 * The edit-watchlist sheet opened from the watchlist options sheet: once the watchlist is saved,
 * both the edit sheet and the options sheet close.
 */
@Composable
fun EditWatchlistSheetContent(
    innerDialog: BoleroComposeSheet,
    controls: ScreenControls,
    watchlistId: String,
    sheet: BoleroComposeSheet,
) {
    // Rebuilt only when one of the two sheets changes.
    val onSaveCompleted = remember(innerDialog, sheet) {
        { _: Any? ->
            innerDialog.dismiss()
            sheet.dismiss()
        }
    }
    CreateOrEditWatchlistSheet(
        dialog = innerDialog,
        controls = controls,
        watchlistId = watchlistId,
        type = WatchlistSheetType.EDIT,
        onSaveCompleted = onSaveCompleted,
    )
}
