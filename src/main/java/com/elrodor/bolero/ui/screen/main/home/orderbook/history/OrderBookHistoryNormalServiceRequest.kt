package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import com.elrodor.bolero.data.model.requests.normal.orderbook.OrderBookHistoryRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.main.home.orderbook.filter.OrderBookFilterBuilder

/**
 * One history page of the account from the pagination cursor, filtered by the filter builder's
 * transaction type (held in accountId), market, security type (held in symbol), status, amount
 * range and date range; ITEM_LIMIT rows a page.
 */
internal fun orderBookHistoryNormalServiceRequest(
    account: AccountsResponse.Row,
    filterBuilder: OrderBookFilterBuilder,
    pagination: PaginationState.Id,
) = OrderBookHistoryRequest(
    clientAccountId = account.rowId,
    pageId = pagination.page,
    perPage = OrderBookHistoryViewModel.ITEM_LIMIT,
    transactionType = filterBuilder.accountId,
    mic = filterBuilder.keyValueFilter.value?.key,
    securityType = filterBuilder.symbol,
    status = filterBuilder.orderStatus.value?.code,
    reference = null,
    keyword = null,
    amountFrom = filterBuilder.minPrice.value,
    amountTo = filterBuilder.maxPrice.value,
    transactionFrom = filterBuilder.startDate?.timeInMillis,
    transactionTo = filterBuilder.endDate?.timeInMillis,
)
