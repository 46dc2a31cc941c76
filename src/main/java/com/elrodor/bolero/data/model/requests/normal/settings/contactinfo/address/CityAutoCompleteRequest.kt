/*
 * Asks the protected Account module for city suggestions that match typed text. It sends a JSON
 * body that carries a fixed source type and limit plus the device language.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.contactinfo.address

import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.data.model.responses.settings.contactinfo.address.CityAutoCompleteResponse
import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CityAutoCompleteRequest(city: String) : NormalServiceRequest<CityAutoCompleteResponse>() {
    override val path = "autocomplete/address/getCityAutoComp"
    override val requestType = RequestType.POST
    override val authorizationHeaderStrategy = AuthorizationHeaderStrategy.V3_V4
    override val serviceModule = ServiceModule.Account.Protected
    /**
     * The body is built at construction, so the language reflects the locale at that moment and
     * not when the request is sent.
     */
    override val jsonBody = buildJsonObject {
        put("sourceType", "XML")
        // The limit is sent as the JSON string "10", not as a number.
        put("limit", "10")
        // Sends the two-letter language code of the current locale, for example "en" for English,
        // without the country part.
        put("language", Locale.current.platformLocale.language)
        put("cityAutocomplete", city)
    }
}
