/*
 * Adapts a device user choice into a one-argument function. The function hands the chosen user to
 * AuthViewModel.selectDeviceUser with null as the second argument, so it can be passed wherever a
 * callback taking a DeviceUser is expected.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.onespan.model.DeviceUser
import kotlin.jvm.functions.Function1

// Every kind forwards the chosen device user to the view model in the same way.
internal class AuthDeviceUserAction(
    private val viewModel: AuthViewModel,
    private val kind: Int,
) : Function1<DeviceUser, Unit> {
    override fun invoke(value: DeviceUser) {
        when (kind) {
            0 -> {
                viewModel.selectDeviceUser(value, null)
            }

            1 -> {
                viewModel.selectDeviceUser(value, null)
            }

            2 -> {
                viewModel.selectDeviceUser(value, null)
            }

            3 -> {
                viewModel.selectDeviceUser(value, null)
            }

            4 -> {
                viewModel.selectDeviceUser(value, null)
            }

            else -> {
                // Kinds outside 0 to 4 also land here, so no kind value is rejected.
                viewModel.selectDeviceUser(value, null)
            }
        }
    }
}
