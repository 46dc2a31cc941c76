package imagedialog

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog

/** Dismisses [dialog]; [variant] only tells call sites apart, all behave the same. */
class DialogDismissAction(private val dialog: BoleroComposeFullScreenDialog, val variant: Int) : () -> Unit {
    /**
     * Every invocation forwards to dismiss; repeat calls are not filtered here.
     */
    override fun invoke() = dialog.dismiss()
}
