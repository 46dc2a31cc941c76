/*
 * Describes a GET call to "aphone.json" whose reply is parsed as a VersionCheckResponse. The
 * constructor fixes the method and path, and the two overrides return them unchanged to the
 * NormalServiceRequest base, adding no parameters of their own.
 */
package com.elrodor.bolero.data.model.requests.normal.version;

import com.elrodor.bolero.data.model.responses.version.VersionCheckResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

public final class VersionCheckRequest extends NormalServiceRequest<VersionCheckResponse> {

    public final String endpoint;
    public final RequestType requestType;

    public VersionCheckRequest() {
        super();
        this.requestType = RequestType.GET;
        this.endpoint = "aphone.json";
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
