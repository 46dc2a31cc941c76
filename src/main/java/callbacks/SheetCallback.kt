package callbacks

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls

/**
 * The save callback of a sheet that creates or edits a watchlist (variant 13). A saved watchlist
 * closes the sheet and is handed to [onAction]; null (nothing was saved) leaves the sheet open so
 * the input can be corrected.
 */
class SheetCallback(
    private val onAction: Function1<*, *>,
    private val controls: ScreenControls,
    private val sheet: BoleroComposeSheet,
    private val variant: Int,
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(saved: Any?) {
        if (saved == null) return
        sheet.dismiss()
        (onAction as (Any?) -> Any?)(saved)
    }
}
