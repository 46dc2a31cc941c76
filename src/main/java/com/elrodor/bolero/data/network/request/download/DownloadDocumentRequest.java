/*
 * Abstract base for document downloads: a GET request whose response type is Unit and whose
 * content type is fixed to "application/pdf". getPath is not overridden here, so the path comes
 * from subclasses or the base.
 */
package com.elrodor.bolero.data.network.request.download;

import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

import kotlin.Unit;

public abstract class DownloadDocumentRequest extends NormalServiceRequest<Unit> {

    public final String contentType2;
    public final RequestType requestType;

    public DownloadDocumentRequest() {
        super();
        this.requestType = RequestType.GET;
        this.contentType2 = "application/pdf";
    }

    @Override
    public final String getContentType() {
        return this.contentType2;
    }
    @Override
    public final RequestType getRequestType() {
        return this.requestType;
    }
}
