/*
 * Describes a GET to "help/contacts/topics" sent through the protected content module, with the
 * reply read as a ContactTopicsResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.help.contact;

import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;
import com.elrodor.bolero.data.network.request.normal.ServiceModule;

public final class ContactTopicsRequest extends NormalServiceRequest<ContactTopicsResponse> {

    public final RequestType method = RequestType.GET;

    public final String path = "help/contacts/topics";


    /**
     * getServiceModule returns this field. It is the shared INSTANCE, so every request of this
     * class names the same module, while the body and headers stay at the base class values.
     */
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
