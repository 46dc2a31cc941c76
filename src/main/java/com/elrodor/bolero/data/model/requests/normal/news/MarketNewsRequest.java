/*
 * Builds one page of general headlines: a GET to "news/categories/generalHeadlines" under the
 * protected content module. The paging values and an optional source travel in the map that
 * getHeaders returns, and the reply is read as a NewsArticlesResponse.
 */
package com.elrodor.bolero.data.model.requests.normal.news;

import kotlin.collections.MapsKt;
import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;
import com.elrodor.bolero.data.network.request.normal.ServiceModule;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class MarketNewsRequest extends NormalServiceRequest<NewsArticlesResponse> {

    public final ServiceModule.Content.Protected module = ServiceModule.Content.Protected.INSTANCE;

    public final RequestType method = RequestType.GET;

    public final String path = "news/categories/generalHeadlines";

    public final LinkedHashMap<String, String> params;

    public MarketNewsRequest(NewsSource newsSource, int page) {
        // The page size is fixed at 20, so for page 3 the map starts as {page=3, perPage=20}. The
        // linked map keeps this insertion order when it is read back.
        LinkedHashMap<String, String> l_params = MapsKt.linkedMapOf(new Pair[]{new Pair<>("page", String.valueOf(page)), new Pair<>("perPage", String.valueOf(20))});
        // A null source leaves the key out entirely. Otherwise the enum constant name is sent,
        // added after the paging entries.
        if (newsSource != null) {
            String l_source = newsSource.name();
            if (l_source != null) {
                l_params.put("source", l_source);
            }
        }
        params = l_params;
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
