/*
 * Chooses the first auth screen once the version check result is known. A required update blocks
 * everything else. Otherwise the user is routed to language selection, the user list or the
 * landing screen. When an update is only available, an info message with an update action is shown
 * after navigating.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.BoleroMessageAction
import kotlinx.coroutines.flow.first

internal suspend fun onVersionChecked(
    versionCheckResult: AuthViewModel.VersionCheckResult?,
    viewModel: AuthViewModel,
) {
    // A forced update ends here: no other screen is opened and no message is shown.
    if (versionCheckResult == AuthViewModel.VersionCheckResult.UPDATE_REQUIRED) {
        viewModel.navigator.navigateTo(AuthDestination.ForceUpdate)
    } else {
        val languageChosen = viewModel.globalStorage.languageChosenFlow.first()
        // A missing flag counts as not chosen and leads to language selection.
        val isLanguageChosen = languageChosen ?: false
        val hasUsers = viewModel.deviceUserStorage.getUsers().isNotEmpty()
        // Order matters: without a chosen language the user goes to language selection even when
        // users exist. Only after that do stored users lead to the Users screen, and an empty
        // store leads to Landing.
        val authDestination = when {
            isLanguageChosen.not() -> AuthDestination.LanguageSelection
            hasUsers -> {
                // SSO token and destination are carried over from the deeplink, or null when there
                // is none.
                AuthDestination.Users(
                    ssoToken = viewModel.deeplink?.token,
                    ssoDestination = viewModel.deeplink?.destination,
                )
            }
            else -> AuthDestination.Landing
        }
        viewModel.navigator.navigateTo(authDestination)
        // The update prompt follows the navigation and is tracked as a screen view. Its title,
        // message and action label come from string resources. Clicking the action calls
        // onUpdateClicked.
        if (versionCheckResult == AuthViewModel.VersionCheckResult.UPDATE_AVAILABLE) {
            viewModel.controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationUpdateAvailableScreen())
            viewModel.controls.resources.let { resources ->
                resources.getString(R.string.lima_du_update_title)
            }.also { title ->
                viewModel.controls.resources.let { resources ->
                    resources.getString(R.string.lima_du_update_message)
                }.also { message ->
                    viewModel.controls.resources.let { resources ->
                        resources.getString(R.string.lima_du_update_action)
                    }.let { label ->
                        BoleroMessageAction(
                            label = label,
                            onClick = {
                                viewModel.onUpdateClicked()
                            }
                        )
                    }.also { action ->
                        viewModel.controls.messageController.show(
                            BoleroMessage.Info(
                                message,
                                title,
                                action,
                            )
                        )
                    }
                }
            }
        }
    }
}
