/*
 * Builds a GET for instrument headlines at "news/categories/instrumentHeadlines" under the
 * protected content module, with the page, page size and optional filters passed as the header
 * map. A defaults bit mask from the caller can switch clientAccount, isin and page to their
 * default values before the map is built. The reply is read as a NewsArticlesResponse.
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

public final class PortfolioNewsRequest extends NormalServiceRequest<NewsArticlesResponse> {

    public final ServiceModule.Content.Protected module;

    public final RequestType method;

    public final String path;

    public final LinkedHashMap<String, String> params;

    public PortfolioNewsRequest(String clientAccount, String isin, NewsSource newsSource, int page, int perPage, int defaults) {
        // bits of the defaults mask select default values for the optional arguments
        clientAccount = (defaults & 1) != 0 ? null : clientAccount;
        isin = (defaults & 2) != 0 ? null : isin;
        // Bit 8 forces page 1. For example, defaults 9 (bits 1 and 8) with page 4 drops
        // clientAccount and sends page=1.
        int l_newsPerPage = (defaults & 8) != 0 ? 1 : page;
        this.module = ServiceModule.Content.Protected.INSTANCE;
        this.method = RequestType.GET;
        this.path = "news/categories/instrumentHeadlines";
        // The paging entries go in first, then source, clientAccount and isin in that order, each
        // only when non-null. A call with all three null sends just page and perPage.
        LinkedHashMap<String, String> l_params = MapsKt.linkedMapOf(new Pair[]{new Pair<>("page", String.valueOf(l_newsPerPage)), new Pair<>("perPage", String.valueOf(perPage))});
        // The source is sent as its enum constant name.
        if (newsSource != null) {
            String l_newsSourceString = newsSource.name();
            if (l_newsSourceString != null) {
                String l_previousSource = l_params.put("source", l_newsSourceString);
            }
        }
        if (clientAccount != null) {
            String l_previousAccount = l_params.put("clientAccount", clientAccount);
        }
        if (isin != null) {
            l_params.put("isin", isin);
        }
        this.params = l_params;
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
