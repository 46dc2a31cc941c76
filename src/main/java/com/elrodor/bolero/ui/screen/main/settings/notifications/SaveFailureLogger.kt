package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class SaveFailureLogger(private val viewModel: NotificationsViewModel){
    suspend operator fun invoke(){
        // Sends the state returned by SharedSteps.errorState through the same handlers that a normal save uses.
        val errorState: NetworkDataState<NotificationsResponse> = SharedSteps.errorState(Unit, null)
        errorState.processWithDefaults(
            { SaveErrorHandler(viewModel).invoke(it) },
            { SaveSuccessHandler(viewModel, errorState).invoke(it) },
        )
    }
}
