package app.ui.callbacks

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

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
}
