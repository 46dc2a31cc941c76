/*
 * Invoked with a decoded SignResponse, it first dismisses the loading dialog, then asks
 * signNavigator to open signing for the response's registrationId with
 * AuthorizationType.CASH_ACCOUNT.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse

class SignSuccessAction(
    private val viewModel: CashAccountConvertViewModel,
) : suspend (SignResponse) -> Unit {

    override suspend operator fun invoke(response: SignResponse) {
        viewModel.controls.loadingController.dismissDialog()
        viewModel.signNavigator.navigateToSign(
            1446489,
            response.registrationId.value,
            AuthorizationType.CASH_ACCOUNT
        )
    }
}
