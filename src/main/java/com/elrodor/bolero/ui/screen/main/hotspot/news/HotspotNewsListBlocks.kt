package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.BoleroLoader
import com.elrodor.bolero.ui.component.common.BoleroSpacer
import com.elrodor.bolero.ui.screen.ScreenControls

// The instrument's news list as the compiled list content builds it.

class HotspotNewsKey(private val key: (Any?) -> Any?, private val articles: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(articles[index])!!
}

class HotspotNewsContentType(private val articles: List<*>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(articles[index])
}

class HotspotNewsDefaultContentType private constructor() : (Any?) -> Any? {
    override fun invoke(article: Any?): Any? = null

    companion object {
        val INSTANCE = HotspotNewsDefaultContentType()
    }
}

/** The article at an index, as the news list shows it. */
class HotspotNewsItem(
    private val articles: List<*>,
    private val state: Any?,
    private val controls: ScreenControls,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = NewsArticleItem(
            ArrayList(articles as List<NewsArticlesResponse.Row>),
            state as NetworkDataState.Success<List<NewsArticlesResponse.Row>>,
            controls,
        )
        with(item) { scope.Content(index) }
    }
}

/** The end of the news list: room under the last article, and the loader of the next page. */
object HotspotNewsComposableSingletons {
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = { BoleroSpacer() }
    val bottomLoader: @Composable LazyItemScope.() -> Unit = { BoleroLoader() }
}
