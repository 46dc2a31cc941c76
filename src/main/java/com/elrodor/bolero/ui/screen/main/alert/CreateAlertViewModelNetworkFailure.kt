/*
 * Marks the form as failed by storing an error state with no payload, then runs
 * processWithDefaults on it with handleFormResponse as the content handler.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.data.model.responses.alerts.AlertFormResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun CreateAlertViewModel.handleNetworkFailure() {
    val networkState = NetworkDataState.Error<AlertFormResponse>(null)
    formState.value = networkState
    getFormState().processWithDefaults {
        handleFormResponse(it)
    }
}
