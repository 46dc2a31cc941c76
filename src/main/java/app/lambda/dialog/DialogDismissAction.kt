/*
 * Dismiss handler that records a dismiss through the controller's analytics provider and then runs
 * onDismiss. Every state value takes this same path, so tracking always precedes the callback.
 */
package app.lambda.dialog

import com.elrodor.bolero.ui.component.common.dialog.BoleroDialogController

class DialogDismissAction(
    val controller: BoleroDialogController,
    val onDismiss: () -> Unit,
    val state: Int,
) : () -> Unit {
    override fun invoke() {
        when (state) {
            0 -> { controller.analyticsProvider.trackDismiss(); onDismiss() }
            1 -> {
               controller.analyticsProvider.trackDismiss(); onDismiss()
            }
            else -> {
                controller.analyticsProvider.trackDismiss(); onDismiss()
            }
        }
    }
}
