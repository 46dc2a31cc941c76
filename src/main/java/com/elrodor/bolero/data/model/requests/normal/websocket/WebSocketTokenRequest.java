/*
 * Describes a GET call to "user/websocket/request-id" whose reply is read as a
 * WebSocketTokenResponse. Besides the method and path, it also overrides getServiceModule, so this
 * request goes through the Security Protected module instead of whatever the base class would
 * choose.
 */
package com.elrodor.bolero.data.model.requests.normal.websocket;

import com.elrodor.bolero.data.model.responses.websocket.WebSocketTokenResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;
import com.elrodor.bolero.data.network.request.normal.ServiceModule;

public final class WebSocketTokenRequest extends NormalServiceRequest<WebSocketTokenResponse> {

    public final String endpoint;
    public final RequestType requestType;
    /**
     * Held as the concrete Protected type but returned from getServiceModule as a plain
     * ServiceModule.
     */
    public final ServiceModule.Security.Protected module;

    public WebSocketTokenRequest() {
        super();
        this.requestType = RequestType.GET;
        this.module = ServiceModule.Security.Protected.INSTANCE;
        this.endpoint = "user/websocket/request-id";
    }

    @Override
    public final ServiceModule getServiceModule() {
        return this.module;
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
