/*
 * Builds a POST request that sends a whole newsletter subscription settings object to
 * profile/subscription/settings and expects the same type back.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.newsletter

import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscriptionsResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.util.SerializerUtil
import kotlinx.serialization.json.JsonElement

class NewsletterSubscriptionsUpdateRequest(data: NewsletterSubscriptionsResponse) : NormalServiceRequest<NewsletterSubscriptionsResponse>() {

    override val path = "profile/subscription/settings"
    override val requestType = RequestType.POST
    /**
     * The body is encoded once at construction, so later changes to the passed object are not
     * reflected in it.
     */
    override val jsonBody: JsonElement = SerializerUtil.json.encodeToJsonElement(NewsletterSubscriptionsResponse.serializer(), data)
}
