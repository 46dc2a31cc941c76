/*
 * Maps each selector number to one piece of order screen behaviour. Selectors 1, 2, 8 to 13 return
 * values read from the view model, such as estimate fields, flags and a step label. The other
 * selectors trigger actions and return Unit: going back, a cancel dialog, submitting, opening the
 * MiFID document, or navigating back for unknown values.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.R as CR
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.main.MainDestination

class OrderViewModelProvider(
    private val viewModel: OrderViewModel,
    private val selector: Int,
) : () -> Any? {
    override fun invoke(): Any? {
        when (selector) {
            9 -> {
                val builder = viewModel.formBuilder.value
                // True only when a form builder exists, its form is complete, the overview is not
                // loading and the order response is a Success.
                return builder != null && builder.isFormComplete.value && viewModel.overviewState.value !is NetworkDataState.Loading && viewModel.orderResponseState.value is NetworkDataState.Success
            }
            // A null builder or operation code gives false.
            13 -> { return viewModel.formBuilder.value?.getOperationCode()?.transactionType == TransactionType.EXERCISE }
            8 -> { return !viewModel.pendingOrderId.isNullOrEmpty() }
            // False when the account state is not a Success or its data is not a
            // HotspotSummaryResponse. The same holds for the bond check below.
            11 -> { return (viewModel.accountState.value.asSuccess()?.data as? HotspotSummaryResponse)?.parsedSecurityType() == SecurityType.OPTION }
            12 -> { return (viewModel.accountState.value.asSuccess()?.data as? HotspotSummaryResponse)?.parsedSecurityType() == SecurityType.BOND }
            10 -> { return viewModel.formBuilder.value?.let {
                // Error steps count as position 1. Each form step passes its position and a total
                // of 3 to order_step_position, so Second gives "2" and "3".
                when (it.getStep()) {
                    is OrderFormStep.Error,
                    OrderFormStep.First -> {
                        viewModel.controls.resources.getFormattedString(
                            id = CR.string.order_step_position,
                            "1",
                            "3",
                        )
                    }
                    OrderFormStep.Second -> {
                        viewModel.controls.resources.getFormattedString(
                            id = CR.string.order_step_position,
                            "2",
                            "3",
                        )
                    }
                    OrderFormStep.Overview -> {
                        viewModel.controls.resources.getFormattedString(
                            id = CR.string.order_step_position,
                            "3",
                            "3",
                        )
                    }
                    is OrderFormStep.Warning -> {
                        viewModel.controls.resources.getString(CR.string.general_warning_title)
                    }
                    else -> ""
                }
            }
                ?: "" }
            // These three selectors share goBack and fall through to return Unit.
            0,
            4,
            14 -> { viewModel.goBack() }
            5,
            7 -> { viewModel.formBuilder.value?.let {
                // With a builder, the cancel dialog receives whether the form was modified.
                // Without one, the screen navigates back directly.
                viewModel.showCancelDialog(it.modified)
            }
            ?: viewModel.navigateBack() }
            // Selectors 2 and 1 expose the currency and the value of the net client estimate.
            2 -> { return viewModel.estimationUiState.value.netClient.currency }
            1 -> { return viewModel.estimationUiState.value.netClient.value }
            3 -> { viewModel.submit() }
            15 -> {
                // Open the MiFID document of the order
                val response = viewModel.overviewState.value?.asSuccess()?.data as OrderResponse?
                if (response != null) {
                    viewModel.controls.navController.navigate(
                        MainDestination.OrderForm.MifidPdf(
                            registrationId = response.registrationId,
                            title = listOfNotNull("order", response.symbol, System.currentTimeMillis().toString())
                                .joinToString("_"),
                        ),
                    )
                }
            }
            // Same submit action as selector 3.
            6,
            16 -> { viewModel.submit() }
            else -> { viewModel.navigateBack() }
        }
        // Only action branches reach this line, because value branches return earlier.
        return Unit
    }
}
