/*
 * Marks the view model's load state as a failed request, with no error payload.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.data.state.NetworkDataState

internal fun emitStreamingError(viewModel: CreateAlertViewModel) {
    viewModel.loadState.value = NetworkDataState.Error<Any>(null)
}
