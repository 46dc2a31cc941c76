package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.esotericsoftware.kryo.serializers.a_2
import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults

internal class SaveFailureLogger(private val viewModel: NotificationsViewModel){
    suspend operator fun invoke(){
        // Sends the state returned by a_2.j through the same handlers that a normal save uses.
        val errorState: NetworkDataState<NotificationsResponse> = a_2.j(Unit, null)
        errorState.processWithDefaults(
            { SaveErrorHandler(viewModel).invoke(it) },
            { SaveSuccessHandler(viewModel, errorState).invoke(it) },
        )
    }
}
