/*
 * Describes a GET on the protected content module for an idea's motivations without a notation,
 * typed as IdeaPublicationMotivationsResponse.
 */
package com.elrodor.bolero.data.model.requests.streaming.ideacenter

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class IdeaPublicationMotivationsRequest(
    uuid: String,
) : NormalServiceRequest<IdeaPublicationMotivationsResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val serviceModule: ServiceModule = ServiceModule.Content.Protected
    /**
     * Same verb and module as the detail request, but the path lacks the notation segment, e.g.
     * ideacenter/ideas/u1/motivation.
     */
    override val path: String = "ideacenter/ideas/$uuid/motivation"
}
