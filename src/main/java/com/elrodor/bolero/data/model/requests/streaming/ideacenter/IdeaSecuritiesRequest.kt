/*
 * Subscribes, through the streaming base class, to the securities of one idea given by uuid; no
 * params or headers are set here.
 */
package com.elrodor.bolero.data.model.requests.streaming.ideacenter

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

class IdeaSecuritiesRequest(
    uuid: String
) : StreamingServiceRequest<IdeaSecuritiesResponse>() {
    override val path: String = "ideacenter/ideas/$uuid/subscribe"
}
