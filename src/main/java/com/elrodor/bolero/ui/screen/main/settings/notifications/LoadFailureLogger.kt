package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class LoadFailureLogger(private val viewModel: NotificationsViewModel){
    suspend operator fun invoke(){
        // Sends the state returned by SharedSteps.errorState through the same error and success handlers that a
        // normal load uses.
        val errorState: NetworkDataState<NotificationsResponse> = SharedSteps.errorState(Unit, null)
        errorState.processWithDefaults(
            { LoadErrorHandler(viewModel).invoke(it) },
            { LoadSuccessHandler(viewModel, errorState).invoke(it) },
        )
    }
}
