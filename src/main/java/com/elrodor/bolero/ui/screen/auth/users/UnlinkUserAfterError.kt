/*
 * Reacts to a failed request by treating the user as unlinked through the view model.
 */
package com.elrodor.bolero.ui.screen.auth.users

import com.elrodor.bolero.onespan.model.DeviceUser

suspend fun unlinkUserAfterError(user: DeviceUser, viewModel: UserOverviewViewModel) {
    viewModel.onUserUnlinked(user)
}
