package app.ui.callbacks

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.google.android.material.snackbar.Snackbar

/**
 * A () -> Unit that only ever dismisses the sheet it was built with.
 */
public class SheetDismissAction(
    private val sheet: BoleroComposeSheet,
    // Every variant dismisses the sheet in the same way.
    private val caseIndex: Int
) : () -> Unit {
    override fun invoke() {
        return sheet.dismiss()
    }

    fun dismissSheet() = sheet.dismiss()

    /** Shows message over the sheet's content. */
    fun showSnackbar(message: String) {
        sheet.view?.let { Snackbar.make(it, message, Snackbar.LENGTH_SHORT).show() }
    }
}
