/*
 * Applies a loaded order form to the view model. The first load creates a builder at the first
 * step, and later loads refresh the existing builder. It then requests an estimation or shows the
 * builder's validity text. Finally it moves the form to an error step or to the warning step.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.currency.CurrencyValue
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.util.validator.OrderFormValidator
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState

class OrderFormResponseHandler(
    private val targetOperation: TransactionType?,
    private val model: OrderViewModel
) : suspend (OrderFormResponse) -> Unit {

    override suspend fun invoke(response: OrderFormResponse) {
        // The form has loaded: the loading dialog shown while it was fetched goes.
        model.controls.loadingController.dismissDialog()
        // Only the else branch writes isInitial, setting it back to true, so the next response
        // builds a fresh builder.
        if (model.isInitial) {
            val builder = OrderFormBuilder(
                form = response,
                type = targetOperation,
                step = OrderFormStep.First
            )

            model.formBuilder.value = builder
        } else {
            model.getFormBuilder()?.let { builder ->
                builder.operationCodes = response.operationCodes
                // Reselects the previous choice by matching its code in the new list; if that code
                // is no longer offered, the selection becomes null.
                builder.operationCode.value = builder
                    .operationCodes
                    .firstOrNull { o -> o.code == builder.getOperationCode()?.code }
                // Warnings are recomputed for the reselected code, which may be null.
                builder.warnings.value =
                    OrderFormValidator.validate(
                        builder.getOperationCode(),
                        true
                    )
            }
            model.isInitial = true
        }

        // Fetch estimation once the main selections are made
        if (model.getFormBuilder()?.isFormComplete?.value == true) {
            model.fetchEstimation(null)
        } else {
            // An incomplete form gets a placeholder estimation with zero fees and no loading
            // spinner.
            val text = model.getFormBuilder()?.getValidityText() ?: ""
            model.estimationUiState.value = EstimationUiState(
                netClient = CurrencyValue(text),
                totalFeesPct = 0.0,
                isLoading = false
            )
        }

        // A null target counts as compatible; a target absent from the returned transaction types
        // yields false.
        val targetOperationCompatible = targetOperation?.let { response.operationCodes.map { o -> o.transactionType }.contains(targetOperation) } ?: true
        val isSubscribe = response.operationCodes.any { it.transactionType == TransactionType.SUBSCRIBE }
        if (!targetOperationCompatible && !isSubscribe && targetOperation != null) {
            // Fails when the target operation is unavailable and there is no subscribe operation
            model.getFormBuilder()?.setStep(
                OrderFormStep.Error(
                    BoleroMessage.Error(
                        title = model.controls.resources.getString(2131822019),
                        description = model.controls.resources.getString(2131822018)
                    )
                )
            )
        } else {
            val builder = model.getFormBuilder()
            // Only a form still at its first step that validates moves to the warning step; later
            // steps are left unchanged.
            if (builder?.getStep() is OrderFormStep.First && model.getFormBuilder()?.validateForm() == true) {
                model.getFormBuilder()?.setStep(OrderFormStep.Warning(null))
            }
        }
    }
}
