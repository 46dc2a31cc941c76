/*
 * After a save, passes the state it was built with to onNotificationsLoaded, so the screen and
 * loadedResponse are rebuilt from the decoded reply instead of the local edits.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState

internal class SaveSuccessHandler(
    private val viewModel: NotificationsViewModel,
    private val state: NetworkDataState<NotificationsResponse>,
){
    suspend operator fun invoke(response: NotificationsResponse){
        viewModel.onNotificationsLoaded(state)
    }
}
