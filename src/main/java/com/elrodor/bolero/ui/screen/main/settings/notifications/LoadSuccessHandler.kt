/*
 * Hands the state it was built with, not the response argument, to onNotificationsLoaded, which
 * rebuilds the screen state from it.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal class LoadSuccessHandler(
    private val viewModel: NotificationsViewModel,
    private val state: NetworkDataState<NotificationsResponse>,
){
    suspend operator fun invoke(response: NotificationsResponse){
        viewModel.onNotificationsLoaded(state)
    }
}
