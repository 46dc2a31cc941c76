/*
 * Builds a logout call: a POST to "authentication/logout" under the open security module. It
 * carries the session through the header map and sends an empty JSON object as the body. The Unit
 * type parameter means no payload is read back.
 */
package com.elrodor.bolero.data.model.requests.normal.authorization;

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;
import com.elrodor.bolero.data.network.request.normal.ServiceModule;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Unit;

import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonObjectBuilder;

public final class LogoutRequest extends NormalServiceRequest<Unit> {

    public final RequestType method = RequestType.POST;

    public final String path = "authentication/logout";

    /**
     * This is the header map that getHeaders returns. It holds "session" only when a session was
     * given, and is empty otherwise.
     */
    public final LinkedHashMap<String, String> params;

    public final ServiceModule.Security.Open module = ServiceModule.Security.Open.INSTANCE;

    public final JsonObject body;

    public LogoutRequest(String session) {
        LinkedHashMap<String, String> l_params = new LinkedHashMap<>();
        if (session != null) {
            l_params.put("session", session);
        }
        params = l_params;

        // The builder is given no entries, so the body serialises as {}.
        JsonObjectBuilder bodyBuilder = new JsonObjectBuilder();
        body = bodyBuilder.build();
    }

    @Override
    public JsonElement getJsonBody() {
        return body;
    }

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

    @Override
    public Map<String, String> getHeaders() {
        return params;
    }
}
