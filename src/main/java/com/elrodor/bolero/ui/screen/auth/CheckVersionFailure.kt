/*
 * Turns a crashed version check into an Error state with a null error and passes it through
 * processWithDefaults, using the same callbacks that requestVersionCheck uses.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.model.responses.version.VersionCheckResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal suspend fun checkVersionFailure(
    viewModel: AuthViewModel,
) {
    NetworkDataState.Error<VersionCheckResponse>(null).processWithDefaults(
        onSuccess = {
            onCheckVersionSuccess(it, viewModel)
        },
        onError = {
            onCheckVersionError(it, viewModel)
        },
    )
}
