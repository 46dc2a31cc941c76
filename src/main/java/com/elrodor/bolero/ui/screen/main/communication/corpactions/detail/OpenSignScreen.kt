/*
 * Navigates to the sign screen for a registered corporate action, passing the registration id's
 * value, the corporate-action authorization type and request code -1.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRegisterResponse

fun CorporateActionDetailViewModel.openSignScreen(data: CorporateActionRegisterResponse) {
    signNavigator.navigateToSign(
        requestCode = -1,
        registrationId = data.registrationId.value,
        authorizationType = AuthorizationType.CORPORATE_ACTION
    )
}
