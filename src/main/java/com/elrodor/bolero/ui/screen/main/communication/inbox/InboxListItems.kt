package com.elrodor.bolero.ui.screen.main.communication.inbox

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.search.SearchResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState

/** The IPO banner at the head of the inbox. */
@Composable
fun InboxIpoHeader(controls: ScreenControls, ipo: IpoBanner) {
    showIpoBanner(screenControls = controls, ipoBanner = ipo)
}

/** One inbox message: a tap opens it, the options action opens its actions sheet. */
@Composable
fun InboxRow(controls: ScreenControls, viewModel: CommunicationViewModel, row: InboxResponse.Row) {
    InboxRowComponent(
        item = row,
        onScroll = { InboxRowOptionsClick(row, controls, viewModel).invoke() },
        onNavigateClick = { InboxRowClick(row, controls, viewModel).invoke() },
    )
}

/** Items keyed by one of the shared key lambdas (they take and give Any). */
internal fun <T> LazyListScope.items(
    items: List<T>,
    key: (Any?) -> Any?,
    itemContent: @Composable LazyItemScope.(item: T) -> Unit,
) = items(items = items, key = { item: T -> key(item)!! }) { item -> itemContent(item) }

/** Indexed items keyed by one of the shared two-argument key lambdas. */
internal fun <T> LazyListScope.itemsIndexed(
    items: List<T>,
    key: (Any?, Any?) -> Any?,
    itemContent: @Composable LazyItemScope.(index: Int, item: T) -> Unit,
) = itemsIndexed(items = items, key = { index: Int, item: T -> key(index, item)!! }) { index, item -> itemContent(index, item) }

/** Where a paged list stands: everything loaded, or the next page on its way. */
internal val PaginationState.isLastPage: Boolean
    get() = when (this) {
        is PaginationState.Id -> lastPageLoaded
        is PaginationState.Index -> lastPageLoaded
    }

internal val PaginationState.isLoadingNextPage: Boolean
    get() = when (this) {
        is PaginationState.Id -> loadingNextPage
        is PaginationState.Index -> loadingNextPage
    }

internal val CommunicationViewModel.pagingState: PaginationState get() = pagination
internal val IdeaPublicationOverviewViewModel.pagingState: PaginationState get() = pagination.value
internal val NewsViewModel.pagingState: PaginationState get() = getPagination()
internal val BreakfastNewsArchiveViewModel.pagingState: PaginationState get() = paginationState.value
internal val KoerstAddRunnerViewModel.pagingState: PaginationState get() = paginationState.value

/** The runner search's current state (null before the first search). */
internal val KoerstAddRunnerViewModel.searchResultState: SearchResultState? get() = resultState.value

/** The rows found. */
internal val SearchResultState.Results.results: List<SearchResponse.Row> get() = data

/** The allocation's value in its currency. */
internal val PortfolioAssetAllocationResponse.Allocation.amount: Double get() = actualValue.value

/** The articles of a topic page. */
internal val NewsTopicArticlesResponse.articles: List<NewsTopicDetailResponse> get() = rows

/** The article's id. */
internal val NewsTopicDetailResponse.id: String get() = rowId

/** A news article's id. */
internal val NewsArticlesResponse.Row.id: String get() = articleId

/** An alert's id. */
internal val AlertsResponse.Alert.id: String get() = rowId

/** A watchlist's id. */
internal val WatchlistRow.id: String get() = rowId

/** The Koerst banner is switched on. */
internal val KoerstStatusResponse.isActive: Boolean get() = boleroKoerstBannerStatus

/** The analytics of the screen. */
internal val ScreenControls.analytics: AnalyticsProvider get() = analyticsProvider

/** An amount with the decimals of [config]. */
internal fun AmountFormatter.format(amount: Number, config: DecimalConfig): String = formatAmount(amount, config)

/** The markets chosen in the filter; they are its facets, which the result requests send. */
internal var SearchFilterDefaultBuilder.markets: List<Any?>
    @Suppress("UNCHECKED_CAST")
    get() = facets as List<Any?>
    set(value) {
        `facetsState$delegate`.value = value
    }
