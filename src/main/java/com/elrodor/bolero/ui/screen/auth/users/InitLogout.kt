/*
 * Ends the session by delegating to the view model's authentication provider.
 */
package com.elrodor.bolero.ui.screen.auth.users

internal class InitLogout(
    private val viewModel: UserOverviewViewModel,
) {
    suspend fun run() {
        viewModel.authenticationProvider.logout()
    }
}
