/*
 * Acts as a no-argument function that returns one field of a loaded network response. caseIndex
 * decides both which field is read and which type state.data is cast to. Indexes 0 to 7 alternate
 * between an amount and its currency on a PortfolioAvailableResponse. Higher indexes read
 * brokerage, list, transaction detail or hotspot option responses.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountFreeBrokerageResponse
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionsResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAvailableResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState

// Supplies one value of the loaded response; caseIndex selects which one.
class StateSuccessValueSupplier(
    val state: NetworkDataState.Success<*>,
    val caseIndex: Int
) : () -> Any? {
    override fun invoke(): Any? = when (caseIndex) {
        // For example, caseIndex 4 reads openBuyOrdersValue.value and caseIndex 5 reads its
        // currency. If the cast for a caseIndex does not match the actual data, invoke throws
        // ClassCastException, but constructing the supplier does not.
        0 -> (state.data as PortfolioAvailableResponse).cashValue.value
        1 -> (state.data as PortfolioAvailableResponse).currency
        2 -> (state.data as PortfolioAvailableResponse).tradingMargin.value
        3 -> (state.data as PortfolioAvailableResponse).currency
        4 -> (state.data as PortfolioAvailableResponse).openBuyOrdersValue.value
        5 -> (state.data as PortfolioAvailableResponse).currency
        6 -> (state.data as PortfolioAvailableResponse).totalValue.value
        7 -> (state.data as PortfolioAvailableResponse).currency
        8 -> (state.data as CashAccountFreeBrokerageResponse).totalAmount
        9 -> (state.data as CashAccountFreeBrokerageResponse).defaultClientCurrency
        // This case returns the item count rather than a field, and it works for a list of any
        // element type.
        10 -> (state.data as List<*>).size
        11 -> (state.data as PortfolioTransactionDetailResponse).currency
        12 -> (state.data as PortfolioTransactionDetailResponse).currency
        13 -> (state.data as HotspotOptionsResponse).lastPrice.value
        14 -> (state.data as HotspotOptionsResponse).currency
        15 -> (state.data as HotspotOptionDetailResponse).lastPrice.value
        16 -> (state.data as HotspotOptionDetailResponse).currency
        17 -> (state.data as HotspotOptionDetailResponse).dailyChangePct.value
        18 -> (state.data as HotspotOptionDetailResponse).currency
        // Index 19 and any unmatched index both return the option detail currency.
        19 -> (state.data as HotspotOptionDetailResponse).currency
        else -> (state.data as HotspotOptionDetailResponse).currency
    }
}
