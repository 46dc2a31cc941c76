/*
 * Builds a GET for one page of articles on a news topic, with the path made from the headline type
 * and the paging sent through the header map. The reply is read as a NewsTopicArticlesResponse,
 * and the module and body come from NormalServiceRequest.
 */
package com.elrodor.bolero.data.model.requests.normal.news;

import kotlin.collections.MapsKt;
import app.compose.ComposeHelpersKt;

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType;
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse;
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest;
import com.elrodor.bolero.data.network.request.normal.RequestType;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

public final class NewsTopicArticlesRequest extends NormalServiceRequest<NewsTopicArticlesResponse> {

    public final RequestType method = RequestType.GET;

    public final String path;

    public final LinkedHashMap<String, String> params;

    public NewsTopicArticlesRequest(NewsHeadlineType newsHeadlineType, int page, int perPage, int defaults) {
        // bit 2 of the defaults mask means: use the first page
        int l_page = (defaults & 2) != 0 ? 1 : page;
        // This yields "analysisinsights/topics/" + segment + "/articles". A null newsHeadlineType
        // throws NullPointerException here, because pathSegment is called on it.
        this.path = ComposeHelpersKt.concatThree("analysisinsights/topics/", newsHeadlineType.pathSegment(), "/articles");
        // With defaults 2, page 5 and perPage 10 this gives {page=1, perPage=10}. With defaults 0
        // the page stays 5, and perPage is always used as passed.
        this.params = MapsKt.linkedMapOf(new Pair[]{new Pair<>("page", String.valueOf(l_page)), new Pair<>("perPage", String.valueOf(perPage))});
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
