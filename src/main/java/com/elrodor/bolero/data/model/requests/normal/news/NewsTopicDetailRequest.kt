/*
 * Fetches the articles of one analysis-insights topic with a GET. It overrides no serviceModule,
 * so whatever NormalServiceRequest provides applies.
 */
package com.elrodor.bolero.data.model.requests.normal.news

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType

class NewsTopicDetailRequest(
    type: NewsHeadlineType,
    topicId: String
) : NormalServiceRequest<NewsTopicDetailResponse>() {

    override val requestType: RequestType = RequestType.GET
    /**
     * The headline type supplies the middle path segment through pathSegment(), and topicId
     * becomes the final segment.
     */
    override val path: String = "analysisinsights/topics/${type.pathSegment()}/articles/$topicId"

}
