/*
 * Sets the MiFID proposal resource to an error state with a null error, then processes it and
 * routes errors to showMifidError.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun IpoOrderViewModel.processMifidError() {
    val state = NetworkDataState.Error<Any?>(null)
    mifidProposalResource = state
    state.processWithDefaults(onError = { showMifidError(it) })
}
