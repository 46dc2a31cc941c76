/*
 * Describes a GET call to the public service announcements endpoint, with the reply read as a
 * PublicServiceAnnouncementsResponse. Only the method and path are set here, so the module, body
 * and headers come from NormalServiceRequest.
 */
package com.elrodor.bolero.data.model.requests.normal.alerts;

import com.elrodor.bolero.data.model.responses.alerts.PublicServiceAnnouncementsResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

public final class PublicServiceAnnouncementsRequest extends NormalServiceRequest<PublicServiceAnnouncementsResponse> {

    public final RequestType method = RequestType.GET;

    public final String path = "serviceAnnouncements/public";


    @Override
    public RequestType getRequestType() {
        return method;
    }

    @Override
    public String getPath() {
        return path;
    }
}
