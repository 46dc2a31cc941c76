/*
 * After a successful meeting-choice save, opens the sign screen for the response's registration id
 * with profile authorization, then waits and finishes the request.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay

internal suspend fun AccountViewModel.navigateAfterMeetingChoice(response: SignResponse, result: NetworkDataState<SignResponse>) {
    // If navigator is null, no navigation happens, but the request is still finished after the
    // delay.
    navigator?.navigateToSign(
        -1,
        registrationId = response.registrationId.value,
        authorizationType = AuthorizationType.PROFILE
    )

    // Waits 200 ms, so finishRequest runs only after navigation was requested.
    delay(200)

    finishRequest(result)
}
