/*
 * Opens a sheet that lists the given operations. It builds an AlertOperationSheet in mode 0 when
 * kind is 0, and in mode 1 for any other kind.
 */
package com.elrodor.bolero.ui.screen.main.alert

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import com.elrodor.bolero.data.model.local.alert.AlertOperation
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.screen.ScreenControls

class CreateAlertOperandDialogLambda(
    val controls: ScreenControls,
    val operands: List<AlertOperation>,
    val viewModel: CreateAlertViewModel,
    val boleroResources: BoleroResources,
    val kind: Int
) : Function0<Unit> {
    override fun invoke() {
        val dialogTitle = when (kind) {
            0 -> AlertOperationSheet(operands, viewModel, boleroResources, 0)
            else -> AlertOperationSheet(operands, viewModel, boleroResources, 1)
        }

        // The content lambda passes the sheet itself to the AlertOperationSheet, along with the
        // current composer and a zero argument.
        controls.dialogController.showSheet(
            content = { sheet -> dialogTitle.invoke(this, sheet, currentComposer, 0) }
        )
    }
}
