/*
 * Describes a GET call to "profile/subscription/settings" whose reply is read as a
 * NewsletterSubscriptionsResponse. The constructor fixes the method and path once, and the getPath
 * and getRequestType overrides hand them to the NormalServiceRequest base. Unlike
 * WebSocketTokenRequest, it does not override getServiceModule.
 */
package com.elrodor.bolero.data.model.requests.normal.settings.newsletter;

import com.elrodor.bolero.data.model.responses.settings.NewsletterSubscriptionsResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

public final class NewsletterSubscriptionsRequest extends NormalServiceRequest<NewsletterSubscriptionsResponse> {

    public final String endpoint;
    public final RequestType requestType;

    public NewsletterSubscriptionsRequest() {
        super();
        this.requestType = RequestType.GET;
        this.endpoint = "profile/subscription/settings";
    }

    @Override
    public final String getPath() {
        return this.endpoint;
    }

    @Override
    public final RequestType getRequestType() {
        return this.requestType;
    }
}
