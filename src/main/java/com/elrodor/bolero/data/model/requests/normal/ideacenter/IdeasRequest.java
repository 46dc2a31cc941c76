/*
 * Describes a GET to "ideacenter/ideas" under the protected content module, with the reply read as
 * an IdeasResponse. There are no constructor arguments, so every instance asks for the same list
 * and leaves the body and headers to NormalServiceRequest.
 */
package com.elrodor.bolero.data.model.requests.normal.ideacenter;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;
import com.elrodor.bolero.data.network.request.normal.ServiceModule;

public final class IdeasRequest extends NormalServiceRequest<IdeasResponse> {

    public final RequestType method = RequestType.GET;

    public final String path = "ideacenter/ideas";

    public final ServiceModule.Content.Protected module = ServiceModule.Content.Protected.INSTANCE;

    @Override
    public ServiceModule getServiceModule() {
        return module;
    }

    @Override
    public RequestType getRequestType() {
        return method;
    }

    @Override
    public String getPath() {
        return path;
    }
}
