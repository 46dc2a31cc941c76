/*
 * Subscribes to the "markets/subscribe" streaming topic, reads its messages as
 * MarketIndexesResponse, and sends one parameter naming the content location. The constructor
 * builds both the topic and the parameter map, and getPath and getParams return them.
 */
package com.elrodor.bolero.data.model.requests.streaming.markets;

import com.elrodor.bolero.data.model.local.markets.MarketLocation;
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse;
import com.elrodor.bolero.data.network.request.streaming.StreamingServiceRequest;

import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MarketIndexesRequest extends StreamingServiceRequest<MarketIndexesResponse>  {

    public final String topic;
    public final Map<String, String> parameters;

    public MarketIndexesRequest() {
        super();
        this.topic = "markets/subscribe";

        MarketLocation marketLocation = MarketLocation.MARKET_AND_NEWS;
        String icapResource = marketLocation.getIcapRootContentFolderName();
        Pair<String, String> locationParameter = new Pair<>("location", icapResource);

        // Kotlin's mapOf on a single pair gives a read-only one-entry map: "location" mapped to
        // the MARKET_AND_NEWS folder name.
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
