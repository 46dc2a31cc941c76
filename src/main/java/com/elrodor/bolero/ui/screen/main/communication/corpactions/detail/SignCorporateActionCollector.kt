/*
 * Turns each account row emitted by a flow into a corporate action registration request and sends
 * it without suspending the collector. emit copies every option of the detail response, zeroing
 * the chosen quantity and price of options that are not checked. It then wraps them with the
 * response's reference fields and the row's rowId, and launches the send in the view model's
 * scope. The same handler object is both the launch's exception handler and an argument of the
 * launch block, so the failure path and the request body share it.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRegisterRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/**
 * Builds the register request for the emitted account row and sends it in the view model's scope.
 */
internal class SignCorporateActionCollector(
    private val response: CorporateActionDetailResponse,
    private val viewModel: CorporateActionDetailViewModel,
    private val accountNumber: String,
) : FlowCollector<AccountsResponse.Row> {

    override suspend fun emit(value: AccountsResponse.Row) {
        // A null data object or a null option list gives an empty option list, so the request is
        // still built and sent, just with no options.
        val options = response.data?.options.orEmpty()
            .map {
                CorporateActionRegisterRequest.Option(
                    optionId = it.optionId,
                    optionNr = it.optionNr,
                    checked = it.checked,
                    optionQuantityChosen = if (it.checked == true) {
                        it.quantity ?: 0.0
                    } else {
                        0.0
                    },
                    optionPriceChosen = if (it.checked == true) {
                        it.price ?: 0.0
                    } else {
                        0.0
                    },
                )
            }

        val body = CorporateActionRegisterRequest(
            value.rowId,
            body = CorporateActionRegisterRequest.Body(
                clientAccount = value.rowId,
                itemId = accountNumber,
                caRef = response.caRef,
                caev = response.caev,
                secuName = response.secuName,
                secuPositions = response.data?.secuPositions,
                rightPositions = response.data?.rightPositions,
                corporateActionRegisterOptions = options,
            ),
        )

        // Launching in viewModelScope ties the send to the view model's lifetime rather than the
        // collector's, so emit returns right after launching and the request is cancelled once
        // that scope is cleared.
        val scope = viewModel.viewModelScope
        val exceptionHandler = SignCorporateActionNetworkRequest(
            CoroutineExceptionHandler.Key,
            scope,
            viewModel,
        )
        scope.launch(
            exceptionHandler,
            block = SignCorporateActionNetworkRequestBody(
                viewModel.serviceRequestHandler,
                body,
                exceptionHandler,
                scope,
                viewModel,
            ),
        )
    }
}
