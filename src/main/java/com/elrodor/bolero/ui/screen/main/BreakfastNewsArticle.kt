package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Article")
data class BreakfastNewsArticle(val topicId: String) : MainDestination() {
    // Stored and serialized; only written out when it differs from this default
    val routeString: String = "breakfastnews/article" + "?topicId=${topicId}"

    /**
     * Leaves routeString out. For example, topicId "42" prints as Article(topicId=42), and its
     * routeString is breakfastnews/article?topicId=42.
     */
    override fun toString(): String = "Article(topicId=$topicId)"
}
