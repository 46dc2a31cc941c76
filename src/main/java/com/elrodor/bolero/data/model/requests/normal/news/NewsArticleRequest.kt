/*
 * Fetches one news article from the protected Content module with a GET, with NewsArticleResponse
 * as the expected result type.
 */
package com.elrodor.bolero.data.model.requests.normal.news

import com.elrodor.bolero.data.model.responses.news.NewsArticleResponse
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.network.request.normal.RequestType
import com.elrodor.bolero.data.network.request.normal.ServiceModule

class NewsArticleRequest(
    articleId: String
) : NormalServiceRequest<NewsArticleResponse>() {

    override val requestType: RequestType = RequestType.GET
    private val module = ServiceModule.Content.Protected
    override val serviceModule: ServiceModule
        get() = module
    /**
     * The path is fixed for every article; only the header below tells articles apart.
     */
    override val path: String = "news/article"
    override val headers: Map<String, String>
        get() = params
    /**
     * The ID is passed as an "articleId" header value instead of a path segment, so "42" gives
     * {articleId=42}.
     */
    private val params = mapOf("articleId" to articleId)

}
