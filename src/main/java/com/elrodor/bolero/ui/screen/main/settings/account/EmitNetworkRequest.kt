package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process

internal suspend fun AccountViewModel.emitNetworkRequest() {
    // a failed request is reported through the regular result handling as an error state
    val previousState: NetworkDataState<SignResponse> = NetworkDataState.Error(null)

    // previousState is always Error(null), so this goes to handleMeetingChoiceError, which
    // finishes the request and shows the message.
    previousState.process(
        onError = { error -> handleMeetingChoiceError(error, previousState) },
        onLoading = { completeMeetingChoiceSave(previousState) },
        onSuccess = { response -> navigateAfterMeetingChoice(response, previousState) }
    )
}
