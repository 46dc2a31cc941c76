package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import com.esotericsoftware.kryo.serializers.a_2

/**
 * Called by NetworkRequestExceptionHandler when a request throws instead of returning a response.
 */
internal fun PortfolioHistoryFilterViewModel.reportNetworkError() {
    updateState(a_2.j(Unit, null))
}
