/*
 * Subscribes over the streaming service to the "accounts/subscribe" topic and reads its messages
 * as AccountsResponse. The constructor fixes the topic, and getPath returns it.
 */
package com.elrodor.bolero.data.model.requests.streaming.accounts;

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest;

public final class AccountsRequest extends StreamingServiceRequest<AccountsResponse> {

    public final String topic;

    public AccountsRequest() {
        super();
        this.topic = "accounts/subscribe";
    }

    @Override
    public final String getPath() {
        return this.topic;
    }
}
