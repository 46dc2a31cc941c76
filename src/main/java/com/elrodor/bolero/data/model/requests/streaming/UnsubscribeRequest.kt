package com.elrodor.bolero.data.model.requests.streaming

import com.elrodor.bolero.data.model.responses.unsubscribe.UnsubscribeResponse
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest

/**
 * Ends a subscription: the same path and request id as the subscribing request, with the
 * unsubscribe action.
 */
class UnsubscribeRequest(request: StreamingServiceRequest<*>) : StreamingServiceRequest<UnsubscribeResponse>() {
    override val path: String = request.path
    override val action: String = "unsubscribe"
    override val requestId: String = request.requestId
}
