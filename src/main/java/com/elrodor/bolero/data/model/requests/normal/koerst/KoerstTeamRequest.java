/*
 * Describes a GET to "koerst/team" under the protected content module, with the reply read as a
 * KoerstTeamResponse. All three settings are constants set where the fields are declared, and
 * nothing else is overridden from NormalServiceRequest.
 */
package com.elrodor.bolero.data.model.requests.normal.koerst;

import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;
import com.elrodor.bolero.data.network.request.normal.ServiceModule;

public final class KoerstTeamRequest extends NormalServiceRequest<KoerstTeamResponse> {

    public final ServiceModule.Content.Protected module = ServiceModule.Content.Protected.INSTANCE;

    public final RequestType method = RequestType.GET;

    public final String path = "koerst/team";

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
