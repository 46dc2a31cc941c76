/*
 * Turns the repository's meeting-choice state into a flow by sending every result it yields into a
 * channelFlow.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionMeetingChoiceResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow

internal suspend fun AccountViewModel.loadCorporateMeetingChoice(): Flow<NetworkDataState<CorporateActionMeetingChoiceResponse>> {
    return channelFlow {
        // The lambda sends each result downstream before returning it unchanged.
        collectFlow(repository.meetingChoiceState, this) { result ->
            send(result)
            result
        }
    }
}
