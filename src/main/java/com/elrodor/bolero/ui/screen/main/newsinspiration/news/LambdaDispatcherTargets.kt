package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.requests.normal.hotspot.HotspotDocumentRequest
import com.elrodor.bolero.data.model.responses.orders.MarketDepthResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderKidDocument
import com.elrodor.bolero.data.model.responses.orders.form.OrderValidity
import com.elrodor.bolero.data.model.responses.orders.form.validities.OrderValidityConfig
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.search.etf.SearchEtfFilter
import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.network.request.download.provider.DownloadUrlProvider
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive.BreakfastNewsArchiveViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.generic.SearchFilterDefaultBuilder
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit.WatchlistDetailEditViewModel
import com.elrodor.bolero.util.ValidationUtil

/*
 * The targets of [LambdaDispatcher] under the names its bodies use for them.
 */

/** The articles list of the news feed and its paging. */
internal val NewsViewModel.newsState: MutableState<NetworkDataState<List<com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse.Row>>>
    get() = articlesState

internal var NewsViewModel.pagination: PaginationState.Index
    get() = getPagination()
    set(value) = setPagination(value)

internal fun NewsViewModel.loadNews() = fetchArticles()

/** The breakfast-news archive list and its paging. */
internal val BreakfastNewsArchiveViewModel.archiveState get() = networkState

internal var BreakfastNewsArchiveViewModel.pagination: PaginationState.Index
    get() = paginationState.value
    set(value) {
        paginationState.value = value
    }

internal fun BreakfastNewsArchiveViewModel.loadArchive() = fetchArticles()

/** More pages follow until the last one has been loaded. */
internal val PaginationState.Index.hasNextPage: Boolean get() = !lastPageLoaded

/*
 * The order form's first step checks the validity's two text rules (operation code, settlement
 * currency) and four number rules (quantity, amount, limit price, trigger price), the second step its
 * validity date. The builder's stopPrice field holds the limit price and limitPrice the trigger price.
 */
internal val MutableState<OrderValidity?>.firstText: OrderValidityConfig.Text? get() = value?.operationCode
internal val MutableState<OrderValidity?>.secondText: OrderValidityConfig.Text? get() = value?.currencySettlement
internal val MutableState<OrderValidity?>.firstDecimal: OrderValidityConfig.Decimal? get() = value?.orderQuantity
internal val MutableState<OrderValidity?>.secondDecimal: OrderValidityConfig.Decimal? get() = value?.orderAmount
internal val MutableState<OrderValidity?>.thirdDecimal: OrderValidityConfig.Decimal? get() = value?.limitPrice
internal val MutableState<OrderValidity?>.fourthDecimal: OrderValidityConfig.Decimal? get() = value?.triggerPrice
internal val MutableState<OrderValidity?>.amount: OrderValidityConfig.Amount? get() = value?.validityDate

internal val OrderValidityConfig.isRequired: Boolean
    get() = when (this) {
        is OrderValidityConfig.Amount -> required
        is OrderValidityConfig.Decimal -> required
        is OrderValidityConfig.Text -> required
    }

internal val OrderFormBuilder.firstTextValue get() = operationCode.value
internal val OrderFormBuilder.selectedOption get() = formType.value
internal val OrderFormBuilder.secondTextValue get() = validityText.value
internal val OrderFormBuilder.firstDecimalInput: MutableState<TextFieldValue> get() = quantity
internal val OrderFormBuilder.secondDecimalInput: MutableState<TextFieldValue> get() = price
internal val OrderFormBuilder.thirdDecimalInput: MutableState<TextFieldValue> get() = stopPrice
internal val OrderFormBuilder.fourthDecimalInput: MutableState<TextFieldValue> get() = limitPrice
internal val OrderFormBuilder.amountInput get() = amount

internal fun ValidationUtil.isValidNumber(value: String): Boolean = isValidAmount(value)

/** The KID document: its own url and its mime type. */
internal val OrderKidDocument.url: String? get() = documentUrl
internal val OrderKidDocument.contentType: String? get() = mimeType

internal fun DownloadUrlProvider.getDocumentUrl(request: HotspotDocumentRequest): String = buildDownloadUrl(request)

internal val ScreenControls.stringProvider: BoleroResources get() = resources

/** The filters of a search, each counted when one of its values is chosen. */
internal fun SearchFilter.selectedValues(): List<SearchFilter.Entry>? = getSelectedEntries()

internal val SearchEtfFilter.firstFilter get() = region
internal val SearchEtfFilter.secondFilter get() = sector
internal val SearchEtfFilter.thirdFilter get() = type
internal val SearchEtfFilter.fourthFilter get() = horizon
internal val SearchEtfFilter.fifthFilter get() = performancePeriod
internal val SearchEtfFilter.sixthFilter get() = longShort
internal val SearchEtfFilter.seventhFilter get() = currency
internal val SearchEtfFilter.eighthFilter get() = physicSynthetic
internal val SearchEtfFilter.ninthFilter get() = issuer
internal val SearchEtfFilter.tenthFilter get() = activePassive
internal val SearchEtfFilter.eleventhFilter get() = strategy
internal val SearchEtfFilter.twelfthFilter get() = assetClass
internal val SearchEtfFilter.thirteenthFilter get() = dividendPolicy
internal val SearchEtfFilter.fourteenthFilter get() = leveraged

internal val SearchTurboFilter.firstFilter get() = issuerName
internal val SearchTurboFilter.secondFilter get() = underlyingType
internal val SearchTurboFilter.thirdFilter get() = underlyingDescription
internal val SearchTurboFilter.fourthFilter get() = leverageRange
internal val SearchTurboFilter.fifthFilter get() = stopLossRange
internal val SearchTurboFilter.sixthFilter get() = longShort

internal val SearchFilterDefaultBuilder.selectedFilters: List<*> get() = facets

/** Reading a state gives its current value. */
internal operator fun <T> State<T>.invoke(): T = value

/*
 * A watchlist row being edited: its start date (the quantity of the edit) and start price (its
 * amount), the date picked and the price typed.
 */
internal val WatchlistDetailEditViewModel.quantity get() = pendingRequest
internal val WatchlistDetailEditViewModel.row get() = item
internal val WatchlistDetailEditViewModel.amountInput get() = nameInput
internal val WatchlistItemsResponse.Row.quantity get() = startDate
internal val WatchlistItemsResponse.Row.amount get() = startPrice

internal fun AmountFormatter.parse(input: String): Double? = parseAmount(input)

/** The order book depth: the sizes asked and bid at a level. */
internal val MarketDepthResponse.Row.askQuantity get() = askSize
internal val MarketDepthResponse.Row.bidQuantity get() = bidSize
