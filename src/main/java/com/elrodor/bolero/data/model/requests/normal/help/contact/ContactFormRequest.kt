/*
 * Posts a help contact message for a client account as JSON. The method is always email, the
 * content module is Protected, and the authorization header strategy is V3_V4.
 */
package com.elrodor.bolero.data.model.requests.normal.help.contact

import com.elrodor.bolero.data.network.request.AuthorizationHeaderStrategy
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put

class ContactFormRequest(clientAccountId: String, fileUuid: String?, message: String?, topic: String?) : NormalServiceRequest<Unit>() {
    override val requestType: RequestType = RequestType.POST
    override val path: String = "help/contacts"
    private val content: ServiceModule.Content.Protected = ServiceModule.Content.Protected
    override val authorizationHeaderStrategy: AuthorizationHeaderStrategy = AuthorizationHeaderStrategy.V3_V4
    private val body = buildJsonObject {
        put("account", clientAccountId)
        put("method", "email")
        // topic and message are always written, and a null value goes out as a JSON null.
        put("topic", topic)
        put("message", message)

        // Unlike topic and message, fileUuid is left out entirely when it is null, so the JSON
        // only gets this key when a value is given.
        if (fileUuid != null) {
            put("fileUuid", fileUuid)
        }
    }

    override val serviceModule: ServiceModule get() {
        return content
    }

    @Suppress("EXPERIMENTAL_API_USAGE")
    override val jsonBody: JsonElement
        get() {
            return body
        }
}
