/*
 * Opens one bottom sheet through the screen's dialog controller when invoked, choosing the sheet
 * by a mode that defaults to 0. Each sheet body is built inside the showSheet lambda by invoking a
 * sheet content object with the sheet and the current composer.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel

internal class OrderStepDialogLauncher(
    private val controls: ScreenControls,
    private val form: OrderFormBuilder,
    private val viewModel: OrderViewModel,
    private val mode: Int = 0,
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> {
                // Mode 0 checks getCanEdit at click time: when it is true OrderSheetContent opens,
                // otherwise OrderSelectionSheet in its mode 0; the early return stops both sheets
                // from opening.
                if (viewModel.getCanEdit()) {
                    controls.dialogController.showSheet { sheet ->
                        OrderSheetContent(controls, form, viewModel).invoke(this, sheet, currentComposer, 0)
                    }
                    return
                }
                controls.dialogController.showSheet { sheet ->
                    OrderSelectionSheet(form, viewModel, 0).invoke(this, sheet, currentComposer, 0)
                }
            }

            // This OrderSheetContent constructor takes the form before the controls, unlike the
            // call in mode 0.
            1 -> controls.dialogController.showSheet { sheet ->
                OrderSheetContent(form, controls, viewModel).invoke(this, sheet, currentComposer, 0)
            }

            // Mode 2 and the fallback both reuse OrderSelectionSheet, with its modes 1 and 2
            // respectively.
            2 -> controls.dialogController.showSheet { sheet ->
                OrderSelectionSheet(form, viewModel, 1).invoke(this, sheet, currentComposer, 0)
            }

            else -> controls.dialogController.showSheet { sheet ->
                OrderSelectionSheet(form, viewModel, 2).invoke(this, sheet, currentComposer, 0)
            }
        }
    }
}
