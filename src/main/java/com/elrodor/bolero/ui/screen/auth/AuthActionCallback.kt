/*
 * Builds the click handlers for the auth screens. Each function captures an AuthViewModel and
 * returns a no-argument lambda that acts only when invoked, routing through the view model or its
 * navigator. The US contracts handler logs an analytics event before it navigates.
 */
package com.elrodor.bolero.ui.screen.auth

import android.os.Build
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent

internal object AuthActionCallback {
    fun update(viewModel: AuthViewModel): () -> Unit =
        {
            val navigator = viewModel.navigator
            navigator.openPlaystore()
        }

    fun cancel(viewModel: AuthViewModel): () -> Unit =
        {
            viewModel.goBack()
        }

    fun usContracts(viewModel: AuthViewModel): () -> Unit =
        {
            viewModel.controls.analyticsProvider.trackEvent(AnalyticsEvent.SignUsContractsEvent())
            viewModel.navigator.navigateToUsContractsScreen()
        }

    fun enableNotifications(viewModel: AuthViewModel): () -> Unit =
        {
            val navigator = viewModel.navigator
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                navigator.requestNotificationPermission()
            } else {
                navigator.goToNextScreen()
            }
        }

    fun later(viewModel: AuthViewModel): () -> Unit =
        {
            viewModel.goToNextScreen()
        }
}
