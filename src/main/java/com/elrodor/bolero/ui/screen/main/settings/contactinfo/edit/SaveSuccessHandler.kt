/*
 * After a successful save, opens signing for the returned registration id with the contact info
 * authorization type.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse

internal suspend fun navigateAfterSign(response: SignResponse, controller: EditContactAddressViewModel) {
    controller.navigator.navigateToSign(-1, registrationId = response.registrationId.value, authorizationType = AuthorizationType.CONTACT_INFO)
}
