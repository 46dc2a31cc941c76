package app.ui.sheets

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog

/**
 * Every caseIndex calls V(false, false) on the dialog. Only case 1 does more, so any other value,
 * negative or above 11, behaves like case 0.
 */
class DialogDismissAction(
    val dialog: BoleroComposeDialog,
    val caseIndex: Int
) : Function0<Any?> {
    override fun invoke(): Any {
        return when (caseIndex) {
            0 -> {
                dialog.V(false, false)
                Unit
            }

            1 -> {
                dialog.V(false, false)
                // The cancel callback runs after V, so it observes the state V leaves behind.
                dialog.onCancelCallback()
                Unit
            }

            2 -> {
                dialog.V(false, false)
                Unit
            }

            3 -> {
                dialog.V(false, false)
                Unit
            }

            4 -> {
                dialog.V(false, false)
                Unit
            }

            5 -> {
                dialog.V(false, false)
                Unit
            }

            6 -> {
                dialog.V(false, false)
                Unit
            }

            7 -> {
                dialog.V(false, false)
                Unit
            }

            8 -> {
                dialog.V(false, false)
                Unit
            }

            9 -> {
                dialog.V(false, false)
                Unit
            }

            10 -> {
                dialog.V(false, false)
                Unit
            }

            11 -> {
                dialog.V(false, false)
                Unit
            }

            else -> {
                dialog.V(false, false)
                Unit
            }
        }
    }
}
