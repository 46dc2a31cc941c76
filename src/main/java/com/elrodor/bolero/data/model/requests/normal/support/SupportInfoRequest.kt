/*
 * Describes a GET request for support info on the protected content module, passing the tags in a
 * header rather than in the path or body.
 */
package com.elrodor.bolero.data.model.requests.normal.support

import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class SupportInfoRequest(tags: List<Any>) : NormalServiceRequest<SupportInfoResponse>() {
    override val path: String = "help/info"
    override val requestType: RequestType = RequestType.GET
    override val serviceModule = ServiceModule.Content.Protected
    /**
     * Each tag goes through toString and the results are joined by commas, so the tags 1 and faq
     * become 1,faq.
     */
    override val headers: Map<String, String> = linkedMapOf(
        "tags" to tags.joinToString(",") { it.toString() },
    )
}
