/*
 * Success handler for the cancel flow that opens the sign screen for the returned registration;
 * viewModel.navigator must be assigned before it runs.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.ui.screen.main.home.orderbook.detail.OrderDetailViewModel.Companion.REQUEST_CODE_ORDER_DETAIL

internal class CancelSignHandler(
    private val viewModel: OrderDetailViewModel
) : suspend (SignResponse) -> Unit {
    override suspend fun invoke(signResponse: SignResponse) {
        // Passes the unwrapped registration id, the ORDER authorization type and the order-detail
        // request code.
        viewModel.navigator.navigateToSign(
            requestCode = REQUEST_CODE_ORDER_DETAIL,
            registrationId = signResponse.registrationId.value,
            authorizationType = AuthorizationType.ORDER
        )
    }
}
