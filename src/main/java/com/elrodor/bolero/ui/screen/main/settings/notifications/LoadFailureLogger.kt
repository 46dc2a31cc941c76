package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class LoadFailureLogger(private val viewModel: NotificationsViewModel){
    suspend operator fun invoke(){
        // Sends the state returned by a_2.j through the same error and success handlers that a
        // normal load uses.
        val errorState: NetworkDataState<NotificationsResponse> = a_2.j(Unit, null)
        errorState.processWithDefaults(
            { LoadErrorHandler(viewModel).invoke(it) },
            { LoadSuccessHandler(viewModel, errorState).invoke(it) },
        )
    }
}
