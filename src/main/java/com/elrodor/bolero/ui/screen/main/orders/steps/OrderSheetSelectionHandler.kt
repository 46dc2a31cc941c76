/*
 * Applies a choice made in a bottom sheet to the order form builder, with the kind of choice fixed
 * by the mode passed in. Modes 0 and 1 set the operation code, mode 2 the form type, mode 3 the
 * validity text and any other mode the selected item.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel

/**
 * Handles a pick from a selection sheet. Each branch closes the sheet through dismiss(), stores the pick
 * on the form and then requests a fresh estimate. Modes 0 and 2 throw on null; the other modes
 * accept it.
 */
internal class OrderSheetSelectionHandler(
    private val dialog: BoleroComposeSheet,
    private val form: OrderFormBuilder,
    private val viewModel: OrderViewModel,
    private val mode: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (mode) {
            0 -> {
                // The cast runs before dismiss, so on null or a wrong type the exception leaves
                // the sheet open and the form unchanged.
                val code = value as OrderFormOperationCode
                dialog.dismiss()
                form.setOperationCode(code)
                viewModel.fetchEstimation(null)
            }

            1 -> {
                // Unlike mode 0, a null pick is cast safely and passed straight to
                // setOperationCode.
                val code = value as OrderFormOperationCode?
                dialog.dismiss()
                form.setOperationCode(code)
                viewModel.fetchEstimation(null)
            }

            2 -> {
                val type = value as OrderFormType
                dialog.dismiss()
                form.setFormType(type)
                viewModel.fetchEstimation(null)
            }

            3 -> {
                val validityText = value as String?
                dialog.dismiss()
                form.validityText.value = validityText
                // Only this branch sets the modified flag here; the other branches leave it
                // untouched in this handler.
                form.modified = true
                viewModel.fetchEstimation(null)
            }

            else -> {
                // The fallback mode accepts null and stores it as the selected item before
                // requesting the estimate.
                val selectedItem = value as String?
                dialog.dismiss()
                form.selectedItem.value = selectedItem
                viewModel.fetchEstimation(null)
            }
        }
    }
}
