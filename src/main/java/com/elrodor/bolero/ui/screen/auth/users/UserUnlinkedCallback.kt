/*
 * Suspend callback that ignores its Unit argument and reports the unlinked user to the view model.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.onespan.model.DeviceUser

internal class UserUnlinkedCallback(
    private val user: DeviceUser,
    private val viewModel: UserOverviewViewModel,
) : suspend (Unit) -> Unit {

    override suspend fun invoke(response: Unit) {
        viewModel.onUserUnlinked(user)
    }
}
