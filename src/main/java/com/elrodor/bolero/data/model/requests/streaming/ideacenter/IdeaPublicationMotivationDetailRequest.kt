/*
 * Describes a GET on the protected content module that fetches the motivation of one idea for one
 * notation, typed as IdeaPublicationMotivationDetailResponse.
 */
package com.elrodor.bolero.data.model.requests.streaming.ideacenter

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationDetailResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class IdeaPublicationMotivationDetailRequest(
    uuid: String,
    iwNotation: String,
) : NormalServiceRequest<IdeaPublicationMotivationDetailResponse>() {
    override val requestType: RequestType = RequestType.GET
    override val serviceModule: ServiceModule = ServiceModule.Content.Protected
    /**
     * With uuid u1 and notation n1 the path is ideacenter/ideas/u1/n1/motivation.
     */
    override val path: String = "ideacenter/ideas/$uuid/$iwNotation/motivation"
}
