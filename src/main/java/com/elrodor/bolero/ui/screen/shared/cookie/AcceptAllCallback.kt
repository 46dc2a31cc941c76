/*
 * Records the user's cookie decision. It logs an analytics event, builds the list of accepted
 * cookies, switches every analytics handler on or off, stores the list and then leaves the screen.
 * Both branches run the same coroutine body. They differ only in the event parameter and in
 * whether `cookiesAccepted` is forced to true before the launch. The view model's `navigator` must
 * already hold a `CookieStatementNavigator`, which the screen's `LaunchedEffect` assigns;
 * otherwise the lateinit access or the casts throw.
 */
package com.elrodor.bolero.ui.screen.shared.cookie

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.cookie.BoleroCookie
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.AuthDestination
import kotlinx.coroutines.launch

/**
 * Tracks the accept-all choice and stores the cookie preferences.
 * [VARIANT_REJECT] stores the current selection, any other variant accepts all cookies first.
 */
class AcceptAllCallback(
    private val controls: ScreenControls,
    private val viewModel: CookieStatementViewModel,
    private val variant: Int,
) : () -> Unit {
    override fun invoke() {
        when (variant) {
            VARIANT_REJECT -> {
                controls.analyticsProvider.trackEvent(AnalyticsEvent.CookiesEvent(parameter = AnalyticsEventParameters.AcceptAllParameter.NO))
                viewModel.viewModelScope.launch {
                    // A null state, meaning nothing stored and the toggle untouched, counts as
                    // false. In that case only REQUIRED is stored and the handlers are disabled.
                    val analyticsAccepted = viewModel.cookiesAccepted.value == true

                    // REQUIRED is always present. For example, accepted = true gives [REQUIRED,
                    // ANALYTICS], while false or null gives [REQUIRED].
                    val cookieList = ArrayList<BoleroCookie>().also { list ->
                        list.add(BoleroCookie.REQUIRED)
                        if (analyticsAccepted) {
                            list.add(BoleroCookie.ANALYTICS)
                        }
                    }

                    // Handlers are switched in the coroutine before the preferences are stored.
                    viewModel.analyticsProvider.analyticsHandlers.forEach { handler ->
                        handler.setEnabled(analyticsAccepted)
                    }

                    viewModel.globalStorage.storeCookies(cookies = cookieList)
                    // When true, the Authentication destination is pushed; otherwise the back
                    // stack is popped, returning to the previous screen.
                    when (viewModel.navigator.let { it as CookieStatementNavigator }.navigateToAuthentication) {
                        true -> (viewModel.navigator as CookieStatementNavigator).controls.navController.navigate(AuthDestination.Authentication)
                        else -> (viewModel.navigator as CookieStatementNavigator).controls.navController.popBackStack()
                    }
                }
            }
            else -> {
                controls.analyticsProvider.trackEvent(AnalyticsEvent.CookiesEvent(parameter = AnalyticsEventParameters.AcceptAllParameter.YES))
                // This is set synchronously before the launch, so the coroutine reads true and
                // always stores both cookies. The toggle also reflects the choice at once.
                viewModel.cookiesAccepted.value = true

                viewModel.viewModelScope.launch {
                    val analyticsAccepted = viewModel.cookiesAccepted.value == true

                    val cookieList = ArrayList<BoleroCookie>().also { list ->
                        list.add(BoleroCookie.REQUIRED)
                        if (analyticsAccepted) {
                            list.add(BoleroCookie.ANALYTICS)
                        }
                    }

                    viewModel.analyticsProvider.analyticsHandlers.forEach { handler ->
                        handler.setEnabled(analyticsAccepted)
                    }

                    viewModel.globalStorage.storeCookies(cookies = cookieList)
                    when (viewModel.navigator.let { it as CookieStatementNavigator }.navigateToAuthentication) {
                        true -> (viewModel.navigator as CookieStatementNavigator).controls.navController.navigate(AuthDestination.Authentication)
                        else -> (viewModel.navigator as CookieStatementNavigator).controls.navController.popBackStack()
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Only 0 keeps the current selection. Any other value, such as 1, takes the accept-all
         * branch.
         */
        const val VARIANT_REJECT = 0
    }
}
