/*
 * Fills the address edit form from a contact info response. It picks the address to show, then
 * fills each text field and the combined city and postal code value from it.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.util.ext.normalizeWords

internal fun EditContactAddressViewModel.applyContactInfo(info: SettingsContactInfoResponse) {
    val resources = controls.resources
    val addressValue = info.address
    // Prefers oldValue and falls back to value. When info.address is null, address becomes null
    // and every field below is set to empty text.
    address = addressValue?.let { it.oldValue ?: it.value }

    streetValue.value = TextFieldValue(address?.streetName.orEmpty().normalizeWords())
    houseNumberValue.value = TextFieldValue(address?.streetNumber.orEmpty())
    countryCodeValue.value = TextFieldValue(address?.boxNumber.orEmpty())
    countryNameValue.value = TextFieldValue(address?.localizedCountry(resources).orEmpty().normalizeWords())

    val city = address?.locality.orEmpty()
    val postalCode = address?.postalCode
    cityWithPostalCode.value = CityWithPostalCode(
        postalCode = postalCode,
        city = city
    )
    // This must run after cityWithPostalCode is assigned, because the city field shows the text
    // form of the pair just stored.
    cityValue.value = TextFieldValue(getCityWithPostalCode().toString())
}
