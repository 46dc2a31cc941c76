/*
 * Builds a contact info update from the view model's address fields and sends it through the
 * contact info provider. The provider's callback passes the result to handleSaveState, which shows
 * an error or opens signing.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.settings.SettingsAddress
import com.elrodor.bolero.data.model.responses.settings.SettingsAddressValue
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.state.asSuccess

internal suspend fun saveContactAddress(controller: EditContactAddressViewModel) {
    // Without loaded success data there is nothing to base the update on, so the save stops with
    // no message.
    val currentState = controller.networkState.value.asSuccess()?.data ?: return

    controller.contactInfoProvider.update(
        scope = controller.viewModelScope,
        contactInfo = SettingsContactInfoResponse(
            address = currentState.address?.let { address ->
                SettingsAddress(
                    oldValue = address.oldValue,
                    impacted = address.impacted,
                    updateable = address.updateable,
                    value = SettingsAddressValue(null, null, null, null, null, null).apply {
                        // Each text input is trimmed, so surrounding spaces are never sent.
                        streetName = controller.getStreetValue().text.trim()
                        streetNumber = controller.houseNumberValue.value.text.trim()
                        boxNumber = controller.countryCodeValue.value.text.trim()
                        // getCityWithPostalCode() is called once for each field; if it returns
                        // null, postal code and locality both stay null.
                        postalCode = controller.getCityWithPostalCode()?.postalCode
                        locality = controller.getCityWithPostalCode()?.city
                        // the country of the old value wins over the current one
                        country = (address.oldValue ?: address.value)?.country ?: controller.controls.resources.getString(R.string.common_country_belgium)
                    }
                )
            }
        ),
        callback = { state ->
            handleSaveState(state, controller)
        }
    )
}
