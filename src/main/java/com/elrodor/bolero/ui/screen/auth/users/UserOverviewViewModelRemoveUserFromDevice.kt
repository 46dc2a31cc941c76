/*
 * Takes the state from SharedSteps.errorState and dispatches it: on success the user goes to
 * UserUnlinkedCallback, and on error to unlinkUserAfterError.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.onespan.model.DeviceUser

private suspend fun UserOverviewViewModel.removeUserFromDeviceNetwork(deviceUser: DeviceUser) {
    val result = SharedSteps.errorState(Unit, null)
    result.process(
        onSuccess = { UserUnlinkedCallback(deviceUser, this).invoke(Unit) },
        onError = { unlinkUserAfterError(deviceUser, this) }
    )
}
