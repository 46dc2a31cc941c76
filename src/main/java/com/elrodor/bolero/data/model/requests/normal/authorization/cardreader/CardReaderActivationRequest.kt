/*
 * Builds the JSON POST that activates a device through the ucr card-reader endpoint and decodes
 * the reply as a DigipassActivationResponse. The body is assembled once, at construction, from the
 * constructor arguments. jsonBody hands back that same object on every read.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization.cardreader

import com.elrodor.bolero.data.model.responses.authentication.digipass.DigipassActivationResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class CardReaderActivationRequest(
    captcha: String?,
    loginName: String,
    response: String,
    cardnumber: String,
    challenge: String?,
    deviceFingerprint: String,
    deviceName: String
): NormalServiceRequest<DigipassActivationResponse>() {
    override val requestType: RequestType
        get() = RequestType.POST

    override val path: String
        get() = "authorization/mobile/messageactivation1/ucr"

    /**
     * A null captcha or challenge is written as JSON null rather than dropped, so the set of keys
     * never changes. newVector is sent as the string "true", not as a JSON boolean.
     */
    private val body = buildJsonObject {
        put("captcha", captcha)
        put("loginName", loginName)
        put("response",response)
        put("cardnumber", cardnumber)
        put("challenge",challenge)
        put("deviceName",deviceName)
        put("deviceFingerprint",deviceFingerprint)
        put("newVector","true")
    }

    override val jsonBody: JsonElement get() {
        return body
    }

}
