package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.News.Article")
data class NewsArticle(val articleId: String) : MainDestination() {
    /**
     * Prints as Article(articleId=7) for id "7", without the class's own name.
     */
    override fun toString(): String = "Article(articleId=$articleId)"
}
