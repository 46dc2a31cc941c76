package com.elrodor.bolero.data.model.local.news

import com.elrodor.bolero.R

/**
 * A kind of news topic; its path segment names it in the analysis-insights endpoints.
 */
enum class NewsHeadlineType(private val segment: String, val titleRes: Int) {
    BOLERO_TOPICS("boleroTopics", R.string.data_news_headline_bolero_topics),
    BREAKFAST_NEWS("breakfastNews", R.string.data_news_headline_breakfast_news),
    IN_THE_PICTURE("inThePicture", R.string.data_news_headline_in_the_picture),
    BOLERO_LIVE("boleroLive", R.string.data_news_headline_bolero_live);

    val title: Int get() = titleRes

    fun pathSegment(): String = segment

    companion object
}
