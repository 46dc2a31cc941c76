/*
 * Keeps list key selectors and semantics blocks as values of one object, so each lambda is created
 * once when the object is initialized. The key lambdas turn rows into lazy list keys: some add a
 * prefix such as mts-, news- or breakfast-article- to an id, and others use a uuid or a name
 * directly. The semantics lambdas mark nodes as headings, buttons or traversal groups, or they set
 * traversal order. Because invoke exposes all thirty values by position, reordering or inserting
 * declarations changes what every index returns.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.traversalIndex
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.model.local.security.etf.EtfType
import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse

internal object MostTradedStocksLambda {
    /**
     * A row with rowId 42 gets the key mts-42.
     */
    val mostTradedStockKey = { it: MostTradedStocksResponse.Row -> "mts-${it.rowId}" }
    /**
     * This block ignores its receiver, so a semantics modifier given it sets no properties of its
     * own.
     */
    val clearedSemantics1 = { _: SemanticsPropertyReceiver -> }
    val semanticsBlock2 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val semanticsBlock3 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    /**
     * Compose's default traversalIndex is 0f, so within the same traversal group a node with 1f is
     * read after its siblings.
     */
    val traversalIndexOne4 =
        { property: SemanticsPropertyReceiver -> property.traversalIndex = 1f }
    /**
     * Index entries and topics share the market- prefix. Inside one lazy list, their keys stay
     * unique only if their rowIds differ.
     */
    val marketIndexKey = { it: MarketIndexesResponse.Entry -> "market-${it.rowId}" }
    val marketTopicKey = { it: MarketPerformanceTopicsResponse.Group.Topic -> "market-${it.rowId}" }
    val newsArticleKey = { it: NewsArticlesResponse.Row -> "news-${it.articleId}" }
    /**
     * The Boolean half of the pair is ignored, so (true, article) and (false, article) both give
     * news-<rowId>.
     */
    val newsArticlePairKey = { (_, article): Pair<Boolean, NewsTopicDetailResponse> -> "news-${article.rowId}" }
    val breakfastArticleKey = { it: NewsTopicDetailResponse -> "breakfast-article-${it.rowId}" }
    val newsTopicKey = { (_, it): Pair<Boolean, NewsTopicDetailResponse> -> "news-topic-${it.rowId}" }
    val semanticsBlock11 =
        { property: SemanticsPropertyReceiver -> property.isTraversalGroup = true }
    /**
     * When siblings in a group marked by semanticsBlock11 use these two blocks, screen readers
     * visit the 0f node before the 1f node.
     */
    val traversalIndexZero12 =
        { property: SemanticsPropertyReceiver -> property.traversalIndex = 0f }
    val traversalIndexOne13 =
        { property: SemanticsPropertyReceiver -> property.traversalIndex = 1f }
    val semanticsBlock14 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val semanticsBlock15 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val buttonRole16 =
        { property: SemanticsPropertyReceiver -> property.role = Role.Button }
    /**
     * Adds ten items with empty content to the given LazyListScope and returns Unit, not a key.
     */
    val discoverRowItems = { scope: LazyListScope ->
        scope.items(10) { }
    }
    val clearedSemantics18 = { _: SemanticsPropertyReceiver -> }
    val ideaKey = { it: IdeasResponse.Idea -> it.uuid }
    /**
     * A null type yields the key all, and any other value yields its name.
     */
    val securityTypeKey = { it: SecurityType? -> it?.name ?: "all" }
    val semanticsBlock21 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val semanticsBlock22 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val etfTypeKey = { it: EtfType -> it.name }
    val semanticsBlock24 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val semanticsBlock25 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    /**
     * The market name is used as the key as it stands, so each facet shown in one list needs a
     * distinct name.
     */
    val marketFacetKey = { it: SearchFacetsResponse.Market -> it.marketName }
    val semanticsBlock27 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val semanticsBlock28 =
        { property: SemanticsPropertyReceiver -> property.heading() }
    val semanticsBlock29 =
        { property: SemanticsPropertyReceiver -> property.isTraversalGroup = true }

    /**
     * The lambda at [index] in the order above (0 is mostTradedStockKey, 29 semanticsBlock29), as
     * the compiled callers pick them by number. Each takes its own argument type; a wrong argument
     * throws ClassCastException when the lambda runs, and an index outside 0..29 throws
     * IndexOutOfBoundsException here.
     */
    @Suppress("UNCHECKED_CAST")
    operator fun invoke(index: Int): (Any?) -> Any? = listOf<Any>(
        mostTradedStockKey, clearedSemantics1, semanticsBlock2, semanticsBlock3, traversalIndexOne4,
        marketIndexKey, marketTopicKey, newsArticleKey, newsArticlePairKey, breakfastArticleKey,
        newsTopicKey, semanticsBlock11, traversalIndexZero12, traversalIndexOne13, semanticsBlock14,
        semanticsBlock15, buttonRole16, discoverRowItems, clearedSemantics18, ideaKey,
        securityTypeKey, semanticsBlock21, semanticsBlock22, etfTypeKey, semanticsBlock24,
        semanticsBlock25, marketFacetKey, semanticsBlock27, semanticsBlock28, semanticsBlock29,
    )[index] as (Any?) -> Any?
}
