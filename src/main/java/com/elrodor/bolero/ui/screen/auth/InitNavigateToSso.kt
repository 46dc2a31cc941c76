package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.model.local.sso.SsoDestination

internal suspend fun initNavigateToSso(
    navigator: AuthViewModel.Navigator,
    viewModel: AuthViewModel,
) {
    // fromValue receives null when there is no deeplink destination.
    SsoDestination.fromValue(viewModel.deeplink?.destination).also {
        navigator.navigateToSso(it)
    }
}
