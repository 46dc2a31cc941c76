/*
 * Subscribes over the streaming service to the "mts/subscribe" topic and reads its messages as
 * MostTradedStocksResponse. The constructor fixes the topic once, and getPath returns it.
 */
package com.elrodor.bolero.data.model.requests.streaming.ideacenter;

import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse;
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest;

public final class MostTradedStocksRequest extends StreamingServiceRequest<MostTradedStocksResponse> {

    public final String topic;

    public MostTradedStocksRequest() {
        super();
        this.topic = "mts/subscribe";
    }

    @Override
    public final String getPath() {
        return this.topic;
    }
}
