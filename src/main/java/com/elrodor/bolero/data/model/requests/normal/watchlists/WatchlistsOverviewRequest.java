/*
 * Describes a GET call to "watchlists" whose reply is read as a WatchlistsOverviewResponse. The
 * constructor sets the method and path once. getPath and getRequestType return those final fields
 * to the NormalServiceRequest base, with no query parameters added here.
 */
package com.elrodor.bolero.data.model.requests.normal.watchlists;

import com.elrodor.bolero.data.model.responses.watchlists.WatchlistsOverviewResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

public final class WatchlistsOverviewRequest extends NormalServiceRequest<WatchlistsOverviewResponse> {

    public final String endpoint;
    public final RequestType requestType;

    public WatchlistsOverviewRequest() {
        super();
        this.requestType = RequestType.GET;
        this.endpoint = "watchlists";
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
