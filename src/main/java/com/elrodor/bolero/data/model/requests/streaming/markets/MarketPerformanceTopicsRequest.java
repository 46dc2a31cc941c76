/*
 * Subscribes to a performance-topics stream and reads its messages as
 * MarketPerformanceTopicsResponse. Unlike MarketIndexesRequest, the topic itself is built from the
 * HOMEPAGE location's folder name plus a fixed suffix. That same folder name is also sent as the
 * location parameter.
 */
package com.elrodor.bolero.data.model.requests.streaming.markets;

import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.local.markets.MarketLocation;
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse;
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MarketPerformanceTopicsRequest extends StreamingServiceRequest<MarketPerformanceTopicsResponse>  {

    public final String topic;
    public final Map<String, String> parameters;

    public MarketPerformanceTopicsRequest() {
        super();

        MarketLocation marketLocation = MarketLocation.HOMEPAGE;
        // The topic and the parameter both come from one MarketLocation, so changing HOMEPAGE here
        // changes the subscription path and the location parameter together.
        this.topic = ComposeHelpersKt.concat(marketLocation.getIcapRootContentFolderName(), "/performanceTopics/subscribe");

        String icapResource = marketLocation.getIcapRootContentFolderName();
        Pair<String, String> locationParameter = new Pair<>("location", icapResource);

        this.parameters = MapsKt.mapOf(locationParameter);
    }

    @Override
    public final String getPath() {
        return this.topic;
    }

    @Override
    public final Map<String, String> getParams() {
        return this.parameters;
    }
}
