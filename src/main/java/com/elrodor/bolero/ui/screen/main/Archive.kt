package com.elrodor.bolero.ui.screen.main

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive")
data object Archive : MainDestination() {
    /**
     * The serial name differs from BreakfastNewsArticle's only by the Archive segment, so the two
     * must not be made equal.
     */
    @Serializable
    @SerialName("com.elrodor.bolero.ui.screen.main.MainDestination.NewsInspiration.BreakfastNews.Archive.Article")
    data class Article(val topicId: String) : MainDestination()
}
