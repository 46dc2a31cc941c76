package com.elrodor.bolero.ui.screen.main.newsinspiration

import androidx.annotation.StringRes
import com.elrodor.bolero.R

/**
 * The tabs of the news and inspiration screen, in the order of its tab row. path is the startPath
 * of MainDestination.NewsInspiration that opens the tab.
 */
enum class NewsInspirationTab(val path: String, @StringRes private val labelRes: Int) {
    NEWS("news", R.string.nav_news),
    MARKETS("markets", R.string.news_inspiration_tab_markets);

    @StringRes
    fun labelResId(): Int = labelRes
}
