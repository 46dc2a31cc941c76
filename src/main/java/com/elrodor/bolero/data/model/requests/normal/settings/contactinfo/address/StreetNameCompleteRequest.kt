/*
 * Asks the protected Account module for street name suggestions. Its body has the same shape as
 * CityAutoCompleteRequest, with the street name and an optional postal code in place of the city.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.address

import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.StreetNameAutoCompleteResponse
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class StreetNameCompleteRequest(streetName: String, postalCode: String?) : NormalServiceRequest<StreetNameAutoCompleteResponse>() {
    override val path = "autocomplete/address/getStreetAutoComp"
    override val requestType = RequestType.POST
    override val authorizationHeaderStrategy = AuthorizationHeaderStrategy.V3_V4
    override val serviceModule = ServiceModule.Account.Protected
    /**
     * The body is built when the request is constructed, so the locale read here is fixed at that
     * point.
     */
    override val jsonBody = buildJsonObject {
        put("sourceType", "XML")
        put("limit", "10")
        put("language", Locale.current.platformLocale.language)
        put("streetName", streetName)
        // With kotlinx.serialization, a null postalCode is written as an explicit JSON null rather
        // than being left out.
        put("postalCode", postalCode)
    }
}
