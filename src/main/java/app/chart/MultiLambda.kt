/*
 * MultiLambda is a single function object that stands in for many different callbacks. Its
 * constructors capture three values and an integer kind, and invoke casts its argument and the
 * captured values to the types that kind expects. It then runs one of fifteen numbered branches or
 * the else branch. The branches fill in accessibility semantics, react to a choice made in a sheet
 * or screen, build lazy list content for paged histories, news and watchlists, or format a chart
 * point label. The private helpers after the class adapt the calls the branches make: keyed list
 * items, pagination flags, an amount with currency, and the news feed's pagination as a
 * MutableState.
 */
package app.chart

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderValidity
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioHistoryResponse
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.NewsSourceNameParameter
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ScreenLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryItem
import com.elrodor.bolero.ui.screen.main.home.cashaccount.history.CashAccountHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryItem
import com.elrodor.bolero.ui.screen.main.home.orderbook.history.OrderBookHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioActionItemContent
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioSemanticsLambda
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryItem
import com.elrodor.bolero.ui.screen.main.home.portfolio.history.PortfolioHistoryViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioChartHelper
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.evolution.PortfolioEvolutionViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.GraphState
import com.elrodor.bolero.ui.screen.main.hotspot.coredetails.CoreDetailsLambda
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryItem
import com.elrodor.bolero.ui.screen.main.hotspot.history.HotspotHistoryViewModel
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsItem
import com.elrodor.bolero.ui.screen.main.hotspot.news.HotspotNewsViewModel
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.search.results.SearchResultsSwitchLambda
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.WatchlistDetailViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.writeEditing
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.dialog.WatchlistSheetItem
import com.elrodor.bolero.util.AnnotatedTextClickCallback
import com.elrodor.bolero.util.buildAccessibilityActions
import kotlinx.collections.immutable.ImmutableList
import com.elrodor.bolero.data.model.local.graph.GraphPeriod
import com.elrodor.bolero.data.model.responses.orders.form.validities.OrderValidityConfig
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The three captured values carry no types of their own, and kind alone decides how each one is
 * read. A caller must pass them in the order that kind's branch casts them. If the kind, the
 * values or the argument do not match, invoke fails at the first cast with a ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class MultiLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : (Any?) -> Any? {
    /**
     * Reorders the arguments into the slots branch 8 reads. The transaction callback goes first,
     * the history list second and the view model third.
     */
    constructor(historyList: List<Any?>, viewModel: HotspotHistoryViewModel, onTransactionSelected: (Any?) -> Unit) : this(onTransactionSelected, historyList, viewModel, 8)
    /**
     * Reorders the arguments into the slots branch 14 reads. The row callback goes first, the
     * watchlist list second and the new-watchlist callback third.
     */
    constructor(items: List<WatchlistRow>, onWatchlistPressed: (WatchlistRow) -> Unit, onNewWatchlistPressed: () -> Unit) : this(onWatchlistPressed, items, onNewWatchlistPressed, 14)

    /**
     * Only the else branch returns a result that callers use, the label string. The other branches
     * run for their effects on the receiver, the view models, the sheets or the activity.
     */
    override operator fun invoke(p1: Any?): Any? = when (kind) {
        // Builds the spoken description of a bar chart point from the label getter, the point and
        // the resources. The first y entry is described with the portfolio striped or real text. A
        // last entry exists only when y holds two or more entries, and it uses the hypothetical
        // texts. Each text is chosen by that entry's own striped flag.
        0 -> (p1 as SemanticsPropertyReceiver).run {
            val point = second as BoleroBarChartEntry<*>
            val resources = third as BoleroResources
            val labelGetter = first as (BoleroBarChartEntry<*>) -> String
            val split = point.y
            val stripedOne = split.firstOrNull()
            // With a single y entry, realOne is null, so only one value is spoken. With three or
            // more entries, the middle ones are skipped.
            val realOne = if (split.size > 1) split.last() else null

            val stripedString = stripedOne?.let {
                // listOfNotNull drops a null currency, so a value without a currency is just the
                // formatted amount, with no trailing space.
                val value = listOfNotNull(AmountFormatter.formatAmount(it.value, DecimalConfig.Price), it.currency).joinToString(" ")
                if (it.striped)
                    "${resources.getString(R.string.value_accessibility_portfolio_striped)} $value"
                else
                    "${resources.getString(R.string.value_accessibility_portfolio_real)} $value"
            }

            val realString = realOne?.let {
                val value = listOfNotNull(AmountFormatter.formatAmount(it.value, DecimalConfig.Price), it.currency).joinToString(" ")
                if (it.striped)
                    "${resources.getString(R.string.value_accessibility_portfolio_hypothetical_striped)} $value"
                else
                    "${resources.getString(R.string.value_accessibility_portfolio_hypothetical_real)} $value"
            }

            // A missing part becomes an empty string rather than being removed, so the three parts
            // always keep their order in the joined text.
            val data = listOf(
                labelGetter(point),
                stripedString ?: "",
                realString ?: ""
            ).joinToString(separator = ", ")
            contentDescription = data
        }
        // Replaces the node's custom actions with the ones buildAccessibilityActions makes from
        // the annotated text, its click callback and the resources.
        1 -> (p1 as SemanticsPropertyReceiver).run {
            val value = first as AnnotatedString
            val onCheckedChange = second as AnnotatedTextClickCallback
            val resources = third as BoleroResources
            val actions = buildAccessibilityActions(value, onCheckedChange, resources)
            customActions = actions
        }
        // Receives the price picked in a sheet. A null price is shown as 0.0 in the text field.
        // The currency text gets a leading space only when the option has a dutch auction
        // currency, and is empty otherwise.
        2 -> (p1 as Double?).let {
            (first as (TextFieldValue) -> Unit)(
                TextFieldValue(
                    AmountFormatter.formatAmount(
                        amount = it ?: 0.0,
                        decimalConfig = DecimalConfig.Price,
                        currency = (second as CorporateActionDetailResponse.Data.Option).dutchAuction?.currency?.let { c -> " $c" } ?: ""
                    )
                )
            )
            // The cast of second inside the argument above lets it be used as the option here. The
            // raw value is stored, so a null pick stays null in price even though the field shows
            // 0.0. The sheet is dismissed only after the field and the price are both set.
            second.price = it
            (third as BoleroComposeSheet).dismiss()
        }
        // Lists the cash account history. The state must already be Success, because any other
        // state fails the cast. A non-empty list gets its rows followed by the pagination footers.
        // An empty list gets only the empty-state text, with no footers.
        3 -> (p1 as LazyListScope).run {
            val state = first as NetworkDataState<*>
            val viewModel = second as CashAccountHistoryViewModel
            val controls = third as ScreenControls

            ((state as NetworkDataState.Success<*>).data as List<Any?>).let { rows ->
                if (rows.isNotEmpty()) {
                    items(items = rows, key = ScreenLambda(19)) { row ->
                        CashAccountHistoryItem(row, controls, viewModel)
                    }

                    // Both footers are checked on their own. If the last page is loaded while a
                    // next page is flagged as loading, the spacer and the loader both appear.
                    if (viewModel.paginationState.lastPageLoaded) {
                        // Fixed string keys share the key space with the row keys, and keys within
                        // one lazy list must be unique.
                        item(key = "bottom-spacer") { Spacer(modifier = Modifier.height(24.dp)) }
                    }
                    if (viewModel.paginationState.loadingNextPage) {
                        item(key = "bottom-loader") {
                            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
                        }
                    }
                } else
                    item(key = "empty-state") {
                        // The terms text is passed as the format argument of the empty-state
                        // message.
                        val TnC = stringResource(R.string.term_and_condition)
                        Text(
                            text = stringResource(
                                R.string.no_transactions_available_oops_there_are_no_transactions_available_it_looks_like_your_t_c_haven_t_been_accepted_yet,
                                TnC
                            ),
                            modifier = Modifier.padding(24.dp)
                        )
                    }
            }
        }
        // Works like the cash account branch, but reads its footer flags from the view model's
        // pagination. Each order row is given only the controls.
        4 -> (p1 as LazyListScope).run {
            val state = first as NetworkDataState<*>
            val viewModel = second as OrderBookHistoryViewModel
            val controls = third as ScreenControls

            ((state as NetworkDataState.Success<*>).data as List<Any?>).let { orderBookHistory ->
                if (orderBookHistory.isNotEmpty()) {
                    items(items = orderBookHistory, key = ScreenLambda(25)) { order ->
                        OrderBookHistoryItem(order, controls)
                    }

                    if (viewModel.pagination.lastPageLoaded) {
                        item(key = "bottom-spacer") { Spacer(modifier = Modifier.height(24.dp)) }
                    }
                    if (viewModel.pagination.loadingNextPage) {
                        item(key = "bottom-loader") {
                            CircularProgressIndicator(modifier = Modifier.padding(24.dp))
                        }
                    }
                } else
                    item(key = "empty-state") {
                        val TnC = stringResource(R.string.term_and_condition)
                        Text(
                            text = stringResource(
                                R.string.no_transactions_available_oops_there_are_no_transactions_available_it_looks_like_your_t_c_haven_t_been_accepted_yet,
                                TnC
                            ),
                            modifier = Modifier.padding(24.dp)
                        )
                    }
            }
        }
        // Has no empty check. The personalize item is always appended after the portfolio rows, so
        // an empty portfolio list still shows it.
        5 -> (p1 as LazyListScope).run {
            val state = first as NetworkDataState<*>
            val viewModel = second as PortfolioViewModel
            val controls = third as ScreenControls

            ((state as NetworkDataState.Success<*>).data as List<Any?>).let { portfolios ->
                items(items = portfolios, key = PortfolioSemanticsLambda(3)) { portfolio ->
                    PortfolioItem(portfolio, viewModel, controls)
                }

                item(key = "personalize") {
                    PortfolioActionItemContent(controls)
                }
            }
        }
        6 -> (p1 as LazyListScope).run {
            val state = first as NetworkDataState<*>
            val viewModel = second as PortfolioHistoryViewModel
            val controls = third as ScreenControls

            // This branch also needs a Success state, or the cast fails.
            val portfolio = (state as NetworkDataState.Success<*>).data as List<PortfolioHistoryResponse.Row>

            if (portfolio.isNotEmpty()) {
                // Keeps the first row for each rowId. For example, rows with ids A, B, A become A,
                // B, so each row appears once before it is keyed.
                val uiItems = portfolio.distinctBy { row -> row.rowId }

                items(items = uiItems, key = PortfolioSemanticsLambda(9)) { row ->
                    PortfolioHistoryItem(row, controls, viewModel)
                }

                if (viewModel.paginationState.lastPageLoaded) {
                    item(key = "bottom-spacer") { Spacer(modifier = Modifier.height(24.dp)) }
                }
                if (viewModel.paginationState.loadingNextPage) {
                    item(key = "bottom-loader") {
                        CircularProgressIndicator(modifier = Modifier.padding(24.dp))
                    }
                }
            } else {
                // Unlike the transaction histories, the empty state here shows a short
                // no-movements text with 16 dp padding.
                item(key = "empty-state") {
                    Text(
                        text = stringResource(R.string.no_movements_yet),
                        modifier = Modifier.padding(16.dp)
                    )
                }
            }
        }
        // Ignores its argument. It resets the graph to its default state, passes true to the
        // second callback and locks the activity to portrait.
        7 -> {
            val lambda = first as (GraphState) -> Unit
            val lambda2 = second as (Boolean) -> Unit
            val activity = third as Activity

            lambda.invoke(GraphState.DEFAULT)
            lambda2.invoke(true)
            // Changing the requested orientation can restart the activity. For that reason the two
            // callbacks run before this line.
            activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            // Unit gives the branch a value, because the when is the function's result and an
            // assignment is not an expression.
            Unit
        }
        // The header and its spacer are always added, so they show even when there are no
        // transactions. The transaction rows and the pagination footers follow them.
        8 -> (p1 as LazyListScope).run {
            val itemz = second as List<Any?>
            val viewModel = third as HotspotHistoryViewModel
            val lambda = first as (Any?) -> Unit

            item(key = "header") {
                Text(
                    text = stringResource(R.string.instrument_transactions),
                    modifier = Modifier.padding(horizontal = 12.dp),
                    style = MaterialTheme.typography.headlineMedium
                )
            }
            item(key = "header-spacer") {
                Spacer(
                    modifier = Modifier.height(12.dp)
                )
            }
            items(items = itemz, key = CoreDetailsLambda(1)) { transaction ->
                HotspotHistoryItem(transaction, lambda)
            }

            if (viewModel.pagination.lastPageLoaded) {
                item(key = "bottom-spacer") { Spacer(modifier = Modifier.height(24.dp)) }
            }
            if (viewModel.pagination.loadingNextPage) {
                item(key = "bottom-loader") {
                    CircularProgressIndicator(modifier = Modifier.padding(24.dp))
                }
            }
            // A final if without an else cannot serve as the branch's value, so Unit closes the
            // branch.
            Unit
        }
        // Adds only the news rows. Each row is given the view model and the same isin string.
        9 -> (p1 as LazyListScope).run {
            val itemz = first as List<Any?>
            val viewModel = second as HotspotNewsViewModel
            val isin = third as String

            items(items = itemz, key = CoreDetailsLambda(23)) { newsSource ->
                HotspotNewsItem(newsSource, viewModel, isin)
            }
        }
        // The chosen source may be null. In that case the analytics parameter gets an empty name,
        // and null is stored as the source.
        10 -> {
            val newsSource = p1 as NewsSource?
            val bottomSheetFragment = first as BoleroComposeSheet
            val controls = second as ScreenControls
            val newsViewModel = third as NewsViewModel

            // The sheet closes before the event is tracked and before the feed is reloaded.
            bottomSheetFragment.dismiss()

            controls.analyticsProvider.trackEvent(
                AnalyticsEvent.SelectSourceEvent(
                    eventName = "select_source",
                    parameters = listOf(
                        NewsSourceNameParameter(
                            name = "source_name",
                            sourceName = newsSource?.name ?: ""
                        )
                    )
                )
            )

            // The new source, the Loading state and a fresh pagination are all in place before
            // fetchArticles runs.
            newsViewModel.newsSource.value = newsSource
            newsViewModel.setArticlesState(NetworkDataState.Loading)
            // This write goes through the pagination helper below, so it ends up in setPagination.
            newsViewModel.pagination.value = PaginationState.Index()
            newsViewModel.fetchArticles()
            Unit
        }
        // Ignores its argument. It stores the picked validity, copies the validity date's
        // timestamp into the form's amount, which may be null, and then asks for a new estimation.
        11 -> {
            val form = first as OrderFormBuilder
            val orderValidity = second as OrderValidity
            val viewModel = third as OrderViewModel
            form.validity.value = orderValidity
            form.amount.value = orderValidity.validityDate.timestamp
            viewModel.fetchEstimation(null)
            Unit
        }
        // The argument is the new editing flag, which writeEditing applies to the editing state.
        // The selected watchlist row is always cleared. The view model's items are cleared only
        // when editing turns off.
        12 -> {
            val lambda = first as WatchlistDetailViewModel
            val isEditing = p1 as Boolean
            val isEditingState = second as MutableState<Boolean>
            val watchlistItem = third as MutableState<WatchlistRow?>

            writeEditing(isEditingState, isEditing)

            watchlistItem.value = null
            if (!isEditing) {
                lambda.clearItems()
            }
            Unit
        }
        // The argument is the created watchlist row. It goes to the callback first, then the
        // create event is tracked, and the sheet is dismissed last.
        13 -> {
            val lambda = first as (WatchlistRow) -> Unit
            val controls = second as ScreenControls
            val bottomSheetFragment = third as BoleroComposeSheet

            lambda.invoke(p1 as WatchlistRow)
            controls.analyticsProvider.trackEvent(AnalyticsEvent.CreateWatchlistEvent())
            bottomSheetFragment.dismiss()
            Unit
        }
        // Rows that repeat a rowId are dropped before keying, keeping the first of each. The
        // create button is always the last item, and its click runs the third captured lambda
        // directly.
        14 -> (p1 as LazyListScope).run {
            val watchlists = second as List<WatchlistRow>
            val onWatchlistPressed = first as (WatchlistRow) -> Unit
            val lambda = third as () -> Unit
            val uniqueWatchlists = watchlists.distinctBy { distinctBy -> distinctBy.rowId }

            items(items = uniqueWatchlists, key = SearchResultsSwitchLambda(24)) { watchlist ->
                WatchlistSheetItem(watchlist, onWatchlistPressed)
            }
            item(key = "add-button") {
                Button(
                    modifier = Modifier.padding(bottom = 8.dp),
                    onClick = lambda
                ) {
                    Text(stringResource(R.string.create_watchlist))
                }
            }
        }
        else -> {
            // Every kind outside 0 to 14 ends up here, negative values included. The argument is
            // the x position as a Float. The minimum date is read as any Number and truncated to a
            // Long, so 12.9 becomes 12.
            val viewModel = first as PortfolioEvolutionViewModel
            val graphData = second as State<ImmutableList<*>>
            val minDateTime = third as State<Number>
            PortfolioChartHelper.formatPortfolioPointLabel(
                graphData.value,
                p1 as Float,
                viewModel.selectedPeriod,
                minDateTime.value.toLong()
            )
        }
    }
}

/** The amount with the currency text after it, as the price fields show it. */
private fun AmountFormatter.formatAmount(amount: Number, decimalConfig: DecimalConfig, currency: String): String =
    formatAmount(amount, decimalConfig, currency)

/** The analytics parameter naming the chosen news source. */
private fun NewsSourceNameParameter(name: String, sourceName: String) = NewsSourceNameParameter(key = name, value = sourceName)

// Whether the last page is in and whether the next one is loading, of a list's pagination state.
private val State<PaginationState.Id>.lastPageLoaded: Boolean get() = value.lastPageLoaded
/**
 * Each read goes through State.value. A read made during composition is recorded, so later
 * pagination changes recompose the reader.
 */
private val State<PaginationState.Id>.loadingNextPage: Boolean get() = value.loadingNextPage

/** The date an order with this validity runs until, when the validity has one. */
private val OrderValidityConfig.Amount.timestamp: Long? get() = defaultValue

/** The label of the graph point at [x] of the portfolio evolution graph. */
@Suppress("UNCHECKED_CAST")
private fun PortfolioChartHelper.formatPortfolioPointLabel(data: ImmutableList<*>, x: Float, period: GraphPeriod, baseDate: Long): String? =
    formatLabel(data as ImmutableList<BoleroLineChartEntry<*>>, x, period, baseDate)

/** The rows of [items], keyed by [key], a dispatch lambda that gives each row's key. */
private fun <T> LazyListScope.items(items: List<T>, key: Function1<Any?, Any?>, itemContent: @Composable LazyItemScope.(item: T) -> Unit) =
    items(items.size, key = { index -> key(items[index])!! }) { index -> itemContent(items[index]) }

/** The articles' pagination of the news feed, read and written through the view model. */
private val NewsViewModel.pagination: MutableState<PaginationState.Index>
    get() = object : MutableState<PaginationState.Index> {
        // The object holds no state of its own. A new one is made on every access to pagination,
        // and every read calls getPagination.
        override var value: PaginationState.Index
            get() = getPagination()
            set(value) {
                // Assigning value, as the news source branch does, hands the new state straight to
                // setPagination.
                setPagination(value)
            }

        // Lets the property be destructured. The first part is the current pagination.
        override fun component1(): PaginationState.Index = value
        // The setter part writes through value, so calling it also reaches setPagination.
        override fun component2(): (PaginationState.Index) -> Unit = { value = it }
    }
