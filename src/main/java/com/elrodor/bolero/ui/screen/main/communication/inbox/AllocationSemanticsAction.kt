/*
 * Implements one Function1<Any, Unit> whose body is chosen by caseId when invoked, so a single
 * class can stand in for many different callbacks. Most cases treat the argument as a
 * LazyListScope and add keyed items for an inbox, hotspot insights, publications, most-traded
 * stocks, a runner search, news, a breakfast news archive, alerts or watchlists. Case 1 writes an
 * accessibility contentDescription, case 9 applies a market filter selection, and the fallback
 * navigates to an options detail screen. The four captures are untyped, and each case casts them
 * to the types it expects, so a caller must pair each caseId with captures of the matching types
 * and positions or invoke throws ClassCastException. List cases usually run distinctBy before
 * items, because Compose lazy lists reject duplicate keys.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.intl.Locale
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.data.model.responses.alerts.AlertsResponse
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.data.model.responses.inbox.InboxResponse
import com.elrodor.bolero.data.model.responses.koerst.KoerstStatusResponse
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicArticlesResponse
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.onespan.provider.ProviderFunction2
import com.elrodor.bolero.ui.component.common.BoleroLoader
import com.elrodor.bolero.ui.component.common.BoleroSpacer
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.ScreenLambda
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioSemanticsLambda
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotInsightItem
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotPersonalizeItem
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationItem
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications.IdeaPublicationOverviewViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksHeader
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksLambda
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksRow
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts.MostTradedStocksViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.KoerstAddRunnerViewModel
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.RunnerSearchInput
import com.elrodor.bolero.ui.screen.main.koerst.team.create.dialog.RunnerSearchResultItem
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.BreakfastNewsTile
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsArticleError
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsArticleItem
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsEmpty
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsFilter
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsHeader
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsHeadlineTile
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewMoreTile
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveItem
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.AlertItem
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsHeader
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.ManageAlertsViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.KoerstBanner
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistItem
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * Lambda bodies shared by several screens; [caseId] selects which body runs on [invoke].
 */
class AllocationSemanticsAction : Function1<Any, Unit> {
    /**
     * Selects the branch in invoke. Any value outside 0 to 11 falls through to the else branch,
     * which expects a CallPutType argument.
     */
    val caseId: Int
    /**
     * Holds ScreenControls in most cases, but case 1 reads it as a String label and case 5 reads
     * it as a selection callback. Those cases therefore need the second constructor, which leaves
     * this field untyped.
     */
    val firstCapture: Any?
    val secondCapture: Any?
    val thirdCapture: Any?
    val fourthCapture: Any?

    constructor(caseId: Int, controls: ScreenControls, secondCapture: Any?, thirdCapture: Any?, fourthCapture: Any?) {
        // This constructor fixes firstCapture to a ScreenControls instance, so it suits only the
        // cases that read it that way.
        this.caseId = caseId
        this.firstCapture = controls
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.fourthCapture = fourthCapture
    }

    // Same captures in a different argument order, with the case id last.
    constructor(secondCapture: Any?, thirdCapture: Any?, firstCapture: Any?, fourthCapture: Any?, caseId: Int) {
        // Stores the same four captures as the first constructor, but takes firstCapture as Any?
        // so cases 1 and 5 can be built.
        this.caseId = caseId
        this.secondCapture = secondCapture
        this.thirdCapture = thirdCapture
        this.firstCapture = firstCapture
        this.fourthCapture = fourthCapture
    }

    /**
     * The casts to generic types, such as SnapshotStateList<InboxResponse.Row>, cannot check
     * element types at runtime. A wrong element type would only fail later, when an element is
     * read.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p: Any) {
        // Every branch starts by casting p and the captures. The argument type must therefore
        // match the case: LazyListScope for list builders, SemanticsPropertyReceiver for case 1, a
        // List<String> for case 9 and a CallPutType for the fallback.
        when (caseId) {
            0 -> {
                // Inbox list: an IPO header first, then one row per distinct message, then
                // optional paging footers.
                val scope = p as LazyListScope
                val inbox = secondCapture as SnapshotStateList<InboxResponse.Row>
                val viewModel = thirdCapture as CommunicationViewModel
                val controls = firstCapture as ScreenControls
                val ipo = fourthCapture as IpoBanner
                scope.item(key = "ipo-header") { InboxIpoHeader(controls, ipo) }
                // Keeps the first row for each id, because lazy list keys must be unique. For
                // example, rows with ids 1, 2, 1 render as 1, 2.
                val rows = inbox.distinctBy { it.id }
                scope.items(rows, key = ScreenLambda(9)) { row -> InboxRow(controls, viewModel, row) }
                // The spacer and loader checks are independent, so both footers are added if both
                // flags are true at the same time.
                if (viewModel.pagingState.isLastPage) {
                    scope.item(key = "bottom-spacer") { BoleroSpacer() }
                }
                if (viewModel.pagingState.isLoadingNextPage) {
                    scope.item(key = "bottom-loader") { BoleroLoader() }
                }
            }
            1 -> {
                val receiver = p as SemanticsPropertyReceiver
                // Builds a spoken description of one allocation entry from the label, the
                // formatted percentage, the amount and the currency.
                val entry = secondCapture as PortfolioAssetAllocationResponse.Allocation
                val label = firstCapture as String
                val formattedPercentage = fourthCapture as String
                val amount = AmountFormatter.format(entry.amount, DecimalConfig.Price)
                // thirdCapture is cast to a Success response only when the entry has no currency
                // of its own. Otherwise its value is never read.
                val currency = entry.currency
                    ?: ((thirdCapture as NetworkDataState.Success<*>).data as PortfolioAssetAllocationResponse).currency
                // Parts are joined with ", " and the amount and currency with a space. A label
                // "Stocks", a percentage "40 %", a formatted amount "1.234,50" and currency "EUR"
                // give "Stocks, 40 %, 1.234,50 EUR".
                receiver.contentDescription = listOf(
                    label,
                    formattedPercentage,
                    listOf(amount, currency).joinToString(" "),
                ).joinToString(", ")
            }
            2 -> {
                val scope = p as LazyListScope
                val state = secondCapture as NetworkDataState<*>
                val viewModel = thirdCapture as HotspotViewModel
                val controls = firstCapture as ScreenControls
                val summary = fourthCapture as HotspotSummaryResponse
                // Requires the state to be Success. Any other NetworkDataState makes this cast
                // throw, so the caller must only invoke this case once data has loaded.
                val insights = (state as NetworkDataState.Success<*>).data as List<Any?>
                scope.items(insights, key = PortfolioSemanticsLambda(14)) { insight ->
                    HotspotInsightItem(insight, viewModel, controls, summary)
                }
                // The personalize item is added after the insights even when the insights list is
                // empty.
                scope.item(key = "personalize") { HotspotPersonalizeItem(controls, summary) }
            }
            3 -> {
                val scope = p as LazyListScope
                val state = secondCapture as NetworkDataState<*>
                val publicationViewModel = thirdCapture as IdeaPublicationOverviewViewModel
                val controls = firstCapture as ScreenControls
                val uuid = fourthCapture as String
                // Like case 2, this case requires a Success state holding a list.
                val publications = (state as NetworkDataState.Success<*>).data as List<Any?>
                // No key is given here, so these items are identified by their position rather
                // than by a stable id.
                scope.items(publications) { publication -> IdeaPublicationItem(publication, controls, uuid) }
                if (publicationViewModel.pagingState.isLastPage) {
                    scope.item(key = "bottom-spacer") { BoleroSpacer() }
                }
                if (publicationViewModel.pagingState.isLoadingNextPage) {
                    scope.item(key = "bottom-loader") { BoleroLoader() }
                }
            }
            4 -> {
                val scope = p as LazyListScope
                val data = secondCapture as MostTradedStocksResponse
                val viewModel = thirdCapture as MostTradedStocksViewModel
                val controls = firstCapture as ScreenControls
                val ideaTitle = fourthCapture as String
                scope.item(key = "most-traded-header") { MostTradedStocksHeader(viewModel, controls, ideaTitle) }
                // Reads the current value of the rows holder and removes duplicate rowIds so that
                // each key appears once.
                val rows = data.rows.value.distinctBy { it.rowId }
                scope.items(rows, key = MostTradedStocksLambda(0)) { row -> MostTradedStocksRow(row, controls) }
            }
            // Runner search sheet: an input field and a spacer always appear, followed by content
            // that depends on the search result state.
            5 -> {
                val scope = p as LazyListScope
                val focusRequester = thirdCapture as FocusRequester
                val onRunnerSelected = firstCapture as Function1<Any?, Unit>
                val dialog = fourthCapture as BoleroComposeSheet
                val viewModel = secondCapture as KoerstAddRunnerViewModel
                scope.item(key = "input") { RunnerSearchInput(focusRequester, viewModel) }
                scope.item(key = "spacer") { BoleroSpacer() }
                // When the state is neither Loading nor Results, nothing is added after the
                // spacer.
                val state = viewModel.searchResultState
                if (state is SearchResultState.Loading) {
                    scope.item(key = "loader") { BoleroLoader() }
                } else if (state is SearchResultState.Results) {
                    val results = state.results
                    // The index from itemsIndexed is ignored. Each result gets the selection
                    // callback and the sheet, so the item can react to a pick and close the sheet.
                    scope.itemsIndexed(results, key = ProviderFunction2(2)) { _, runner ->
                        RunnerSearchResultItem(runner, onRunnerSelected, dialog)
                    }
                    // The paging loader is only checked inside the Results branch. A Loading state
                    // shows just the main loader.
                    if (viewModel.pagingState.isLoadingNextPage) {
                        scope.item(key = "recents-loader") { BoleroLoader() }
                    }
                }
            }
            6 -> {
                val scope = p as LazyListScope
                val viewModel = secondCapture as NewsViewModel
                val showBreakfastNews = thirdCapture as State<Boolean>
                val controls = firstCapture as ScreenControls
                val context = fourthCapture as Context
                // The header, which takes the mutable breakfast-news flag, is added only when the
                // current locale maps to a language other than EN.
                if (BoleroLanguage.fromLocale(Locale.current) != BoleroLanguage.EN) {
                    val showBreakfastNewsState = showBreakfastNews as MutableState<Boolean>
                    scope.item(key = "header") { NewsHeader(viewModel, showBreakfastNewsState, controls, context) }
                }
                scope.item(key = "filter") { NewsFilter(controls, viewModel) }
                // The articles state selects exactly one of three outcomes: an error item, a
                // loader, or the article list.
                when (val articles = viewModel.articlesState.value) {
                    is NetworkDataState.Error -> {
                        scope.item(key = "article-error") { NewsArticleError(articles) }
                    }
                    is NetworkDataState.Loading -> {
                        scope.item(key = "article-loader") { BoleroLoader() }
                    }
                    is NetworkDataState.Success -> {
                        val rows = articles.data as List<NewsArticlesResponse.Row>
                        // An empty Success result shows the empty placeholder and skips both
                        // paging footers.
                        if (rows.isNotEmpty()) {
                            val distinctRows = rows.distinctBy { it.id }
                            // Each article item also receives the whole Success state, not just
                            // its own row.
                            scope.items(distinctRows, key = MostTradedStocksLambda(7)) { article ->
                                NewsArticleItem(article, articles, controls)
                            }
                            if (viewModel.pagingState.isLastPage) {
                                scope.item(key = "bottom-spacer") { BoleroSpacer() }
                            }
                            if (viewModel.pagingState.isLoadingNextPage) {
                                scope.item(key = "bottom-loader") { BoleroLoader() }
                            }
                        } else {
                            scope.item(key = "news-empty") { NewsEmpty() }
                        }
                    }
                }
            }
            7 -> {
                val scope = p as LazyListScope
                val state = secondCapture as NetworkDataState<*>
                val showBreakfastNews = thirdCapture as State<Boolean>
                val controls = firstCapture as ScreenControls
                val context = fourthCapture as Context
                // The pair holds an optional breakfast news response first and the topic articles
                // second. The state must be Success for this cast to hold.
                val (breakfastNews, topicNews) =
                    (state as NetworkDataState.Success<*>).data as Pair<NewsTopicArticlesResponse?, NewsTopicArticlesResponse>
                // The breakfast tile appears only when the flag is on, a breakfast response exists
                // and it has at least one article. Only the first article is shown.
                if (showBreakfastNews.value && breakfastNews != null) {
                    val latest = breakfastNews.articles?.firstOrNull()
                    if (latest != null) {
                        scope.item(key = "breakfast-news") { BreakfastNewsTile(latest, controls, context) }
                    }
                }
                // Every topic article is tagged BOLERO_TOPICS, then duplicates are removed by
                // article id. Ids a, b, a yield two tiles.
                val headlines = ArrayList<Pair<NewsHeadlineType, NewsTopicDetailResponse>>()
                headlines.addAll(topicNews.articles.map { NewsHeadlineType.BOLERO_TOPICS to it })
                val distinctHeadlines = headlines.distinctBy { it.second.id }
                scope.items(distinctHeadlines, key = MostTradedStocksLambda(8)) { headline ->
                    NewsHeadlineTile(headline, controls)
                }
                // The view-more tile is always the last item, whether or not any headlines were
                // added.
                scope.item(key = "view-more") { NewsViewMoreTile(context, controls) }
            }
            8 -> {
                val scope = p as LazyListScope
                val state = secondCapture as NetworkDataState<*>
                val viewModel = thirdCapture as BreakfastNewsArchiveViewModel
                val controls = firstCapture as ScreenControls
                val context = fourthCapture as Context
                // The Success state is kept so it can be passed to every archive item as well as
                // read for the list.
                val success = state as NetworkDataState.Success<*>
                // Archive entries are deduplicated by id before being keyed.
                val archive = (success.data as List<NewsTopicDetailResponse>).distinctBy { it.id }
                scope.items(archive, key = MostTradedStocksLambda(9)) { article ->
                    BreakfastNewsArchiveItem(article, success, controls, context)
                }
                if (viewModel.pagingState.isLastPage) {
                    scope.item(key = "bottom-spacer") { BoleroSpacer() }
                }
                if (viewModel.pagingState.isLoadingNextPage) {
                    scope.item(key = "bottom-loader") { BoleroLoader() }
                }
            }
            // Applies a market selection. The argument is the chosen market list, which replaces
            // the filter's markets.
            9 -> {
                val markets = p as List<String>
                val controls = firstCapture as ScreenControls
                val dialog = secondCapture as BoleroComposeFullScreenDialog
                val filter = thirdCapture as SearchFilterDefaultBuilder
                val viewModel = fourthCapture as SearchFilterViewModel
                // Steps run in order: record the analytics event, close the dialog, store the
                // markets, then request facets. The facet request therefore runs after the new
                // markets are set on the filter.
                controls.analytics.track(AnalyticsEvent.SearchFilterMarketsEvent())
                dialog.dismiss()
                filter.markets = markets
                viewModel.defaultController.requestFacets()
            }
            // Alerts list: a header, one item per distinct alert id, then a closing spacer.
            10 -> {
                val scope = p as LazyListScope
                val alerts = secondCapture as List<AlertsResponse.Alert>
                val viewModel = thirdCapture as ManageAlertsViewModel
                val controls = firstCapture as ScreenControls
                val resources = fourthCapture as BoleroResources
                scope.item(key = "header") { ManageAlertsHeader(viewModel, controls) }
                val distinctAlerts = alerts.distinctBy { it.id }
                scope.items(distinctAlerts, key = SearchResultsSwitchLambda(20)) { alert ->
                    AlertItem(alert, resources, controls)
                }
                scope.item(key = "spacer") { BoleroSpacer() }
            }
            // Watchlists list: a top spacer, an optional Koerst banner, then one item per distinct
            // watchlist id.
            11 -> {
                val scope = p as LazyListScope
                val koerstStatus = secondCapture as KoerstStatusResponse
                val data = thirdCapture as List<WatchlistRow>
                val controls = firstCapture as ScreenControls
                val viewModel = fourthCapture as WatchlistsViewModel
                scope.item(key = "top-spacer") { BoleroSpacer() }
                // The banner is added only when the Koerst status is active.
                if (koerstStatus.isActive) {
                    scope.item(key = "koerst-banner") { KoerstBanner(koerstStatus, controls) }
                }
                val watchlists = data.distinctBy { it.id }
                scope.items(watchlists, key = SearchResultsSwitchLambda(21)) { watchlist ->
                    WatchlistItem(watchlist, controls, viewModel)
                }
            }
            else -> {
                // Fallback for any unmatched caseId. It navigates to the options detail for the
                // given call or put type. The notation list keeps only the non-null option rows: a
                // missing call with a put notation "X" gives ["X"], and two missing rows give an
                // empty list.
                val type = p as CallPutType
                val controls = firstCapture as ScreenControls
                val underlyingIwNotation = secondCapture as String
                val call = thirdCapture as HotspotOptionsResponse.OptionRow?
                val put = fourthCapture as HotspotOptionsResponse.OptionRow?
                val detail = MainDestination.Hotspot.Options.Detail(
                    type.value,
                    underlyingIwNotation,
                    listOfNotNull(call?.iwNotation, put?.iwNotation),
                )
                // Navigation uses the destination object directly, so the type value, the
                // underlying notation and the option notations all travel with it.
                controls.navController.navigate(detail)
            }
        }
    }
}
