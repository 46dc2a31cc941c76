package app.ui.sheets

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog

/**
 * Every caseIndex calls dismiss() on the dialog. Only case 1 does more, so any other value,
 * negative or above 11, behaves like case 0.
 */
class DialogDismissAction(
    val dialog: BoleroComposeDialog,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                dialog.dismiss()
                Unit
            }

            1 -> {
                dialog.dismiss()
                // The cancel callback runs after dismiss, so it observes the state dismiss leaves behind.
                dialog.onCancelCallback()
                Unit
            }

            2 -> {
                dialog.dismiss()
                Unit
            }

            3 -> {
                dialog.dismiss()
                Unit
            }

            4 -> {
                dialog.dismiss()
                Unit
            }

            5 -> {
                dialog.dismiss()
                Unit
            }

            6 -> {
                dialog.dismiss()
                Unit
            }

            7 -> {
                dialog.dismiss()
                Unit
            }

            8 -> {
                dialog.dismiss()
                Unit
            }

            9 -> {
                dialog.dismiss()
                Unit
            }

            10 -> {
                dialog.dismiss()
                Unit
            }

            11 -> {
                dialog.dismiss()
                Unit
            }

            else -> {
                dialog.dismiss()
                Unit
            }
        }
    }
}
