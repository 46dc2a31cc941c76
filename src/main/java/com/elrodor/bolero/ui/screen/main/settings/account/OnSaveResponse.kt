/*
 * After a save response, opens the sign screen for its registration with profile authorization,
 * pauses briefly, then processes the result.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.delay

internal suspend fun AccountViewModel.onSaveResponse(response: SignResponse, result: NetworkDataState<SignResponse>) {
    navigator?.navigateToSign(-1, registrationId = response.registrationId.value, authorizationType = AuthorizationType.PROFILE)

    // Short pause after opening the sign screen before handling the result
    delay(200L)

    // When the navigator is null, no navigation happens, but the result is still handled after the
    // pause.
    handleSaveResult(result)
}
