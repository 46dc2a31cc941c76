/*
 * Replaces the view model's state with whatever SharedSteps.errorState returns for Unit and null.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import com.esotericsoftware.kryo.serializers.SharedSteps

internal fun PortfolioHistoryFilterViewModel.reportNetworkError() {
    updateState(SharedSteps.errorState(Unit, null))
}
