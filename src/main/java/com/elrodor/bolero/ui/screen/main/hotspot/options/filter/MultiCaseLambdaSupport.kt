@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.options.filter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListIntervalContent
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambdaImpl
import com.elrodor.bolero.data.model.responses.ideacenter.IdeaSecuritiesResponse
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.model.responses.market.MarketIndexesResponse
import com.elrodor.bolero.data.model.responses.market.MarketPerformanceTopicsResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormSqmTopic
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksLambda
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderFormBuilder
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsState
import com.elrodor.bolero.ui.screen.main.newsinspiration.markets.MarketsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsType
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotTab
import com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot.PersonalizeHotspotViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.AlertsFilter
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import java.time.LocalDateTime

// The list builders and screen members MultiCaseLambda reads, under the names it uses, each
// pointing at the declaration that holds the value.

/** A lazy list item whose content is an already built composable lambda. */
internal fun LazyListScope.item(key: Any? = null, contentType: Any? = null, content: ComposableLambdaImpl) =
    item(key, contentType) { content.invoke(this, currentComposer, 0) }

/** Lazy list items drawn by an already built composable lambda taking the item scope and index. */
internal fun LazyListIntervalContent.items(
    count: Int,
    key: ((index: Int) -> Any)?,
    contentType: (index: Int) -> Any?,
    itemContent: ComposableLambdaImpl,
) = items(count, key, contentType) { index -> itemContent.invoke(this, index, currentComposer, 0) }

/** The shared key and semantics lambdas of MostTradedStocksLambda in the order they are declared. */
internal operator fun MostTradedStocksLambda.invoke(variant: Int): Function1<*, Any?> = when (variant) {
    0 -> mostTradedStockKey
    1 -> clearedSemantics1
    2 -> semanticsBlock2
    3 -> semanticsBlock3
    4 -> traversalIndexOne4
    5 -> marketIndexKey
    6 -> marketTopicKey
    7 -> newsArticleKey
    8 -> newsArticlePairKey
    9 -> breakfastArticleKey
    10 -> newsTopicKey
    11 -> semanticsBlock11
    12 -> traversalIndexZero12
    13 -> traversalIndexOne13
    14 -> semanticsBlock14
    15 -> semanticsBlock15
    16 -> buttonRole16
    17 -> discoverRowItems
    18 -> clearedSemantics18
    19 -> ideaKey
    else -> securityTypeKey
}

internal val IdeaSecuritiesResponse.securities: State<List<IdeaSecuritiesResponse.SecurityRow>> get() = rows
internal val IdeaSecuritiesResponse.SecurityRow.id: String get() = rowId

/** An IPO row's name, its summary line and the start of its subscription period. */
internal val IpoOverviewResponse.Row.name: String? get() = title
internal val IpoOverviewResponse.Row.subtitle: String? get() = overviewSummary
internal val IpoOverviewResponse.Row.date: Long? get() = subscriptionPeriodStart

internal fun DateFormatter.toDateTime(timeMillis: Long): LocalDateTime = timeMillis.toLocalDateTime()

/** The chosen option of the IPO order sheet, kept in the builder's validity description. */
internal val IpoOrderFormBuilder.selectedOption: MutableState<String?>
    get() = object : MutableState<String?> {
        override var value: String?
            get() = validityDescription
            set(value) {
                validityDescription = value
            }

        override fun component1(): String? = value
        override fun component2(): (String?) -> Unit = { value = it }
    }

internal val MarketsViewModel.states: MarketsState get() = marketsState
internal val MarketsState.indexes get() = indexesState
internal val MarketsState.topics get() = performanceState
internal val MarketIndexesResponse.entries get() = rows
internal val MarketIndexesResponse.Entry.id: String get() = rowId
/** The first filter group after indexes is commodities, the second interest rates. */
internal val MarketPerformanceTopicsResponse.primaryGroup get() = commodities
internal val MarketPerformanceTopicsResponse.secondaryGroup get() = interestRates
internal val MarketPerformanceTopicsResponse.Group.topics get() = rows
internal val MarketPerformanceTopicsResponse.Group.Topic.id: String get() = rowId

internal val ScreenControls.analytics: AnalyticsProvider get() = analyticsProvider

internal val NewsViewModel.selectedType: MutableState<NewsType> get() = selectedNewsType
internal fun NewsViewModel.updateState(state: NetworkDataState<Nothing>) = setArticlesState(state)
internal fun NewsViewModel.loadNews() = fetchArticles()

/** The articles' pagination, read and written through the view model. */
internal val NewsViewModel.pagination: MutableState<PaginationState.Index>
    get() = object : MutableState<PaginationState.Index> {
        override var value: PaginationState.Index
            get() = getPagination()
            set(value) {
                setPagination(value)
            }

        override fun component1(): PaginationState.Index = value
        override fun component2(): (PaginationState.Index) -> Unit = { value = it }
    }

internal fun OrderViewModel.currentFormBuilder(): OrderFormBuilder? = getFormBuilder()
internal val OrderFormSqmTopic.id: String get() = topic

/** The security type chips of the search filter, "all" (null) first. */
@Suppress("UNCHECKED_CAST")
internal val SearchFilterBuilder.chips: List<Any?> get() = securityTypes as List<Any?>

internal fun PersonalizeHotspotViewModel.selectTab(tab: PersonalizeHotspotTab) = fetchInsights(tab)

internal val ManageAlertsViewModel.filter: MutableState<AlertsFilter> get() = alertsFilter
internal fun ManageAlertsViewModel.loadAlerts() = refreshAlerts()
