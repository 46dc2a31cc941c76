/*
 * Builds a PUT to the Inbox module that sets the read flag of one archived document. The flag
 * travels as an "isRead" header value, and an empty JSON object is sent as the body.
 */
package com.elrodor.bolero.data.model.requests.normal.inbox

import com.elrodor.bolero.data.model.responses.inbox.InboxItemResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.buildJsonObject

class InboxDocumentReadRequest(
    clientAccountId: String,
    documentId: String,
    isRead: Boolean
) : NormalServiceRequest<InboxItemResponse>() {

    override val requestType: RequestType = RequestType.PUT
    private val module = ServiceModule.Inbox
    override val serviceModule: ServiceModule
        get() = module
    override val path = ("$clientAccountId/archive/$documentId/read")
    override val jsonBody: JsonElement?
        get() = body
    /**
     * This getter reads params, which is declared further down; that works because the getter only
     * runs after construction, when params is already set.
     */
    override val headers: Map<String, String>
        get() = params
    /**
     * The Boolean is turned into text, so true is sent as "true".
     */
    private val params = linkedMapOf("isRead" to isRead.toString())
    /**
     * An empty object is supplied instead of a null body, so the PUT carries {}.
     */
    private val body = buildJsonObject {
    }

}
