/*
 * Puts a failed load's service error straight into the view model's screen state, replacing
 * whatever the screen showed before.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.NetworkDataState

internal class LoadErrorHandler(private val viewModel: NotificationsViewModel){
    suspend operator fun invoke(error: BoleroServiceError){
        viewModel.state.value = NetworkDataState.Error(error)
    }
}
