package com.elrodor.bolero.ui.screen.auth

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.sso.SsoDeeplink
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.onboarding.OnboardingStep
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Start-up routing of the auth activity (root and version check, deeplinks) and the onboarding
 * steps that follow a login; the steps themselves live in the functions beside this class.
 */
class AuthViewModel(
    val serviceHandler: ServiceRequestHandler,
    val globalStorage: GlobalStorage,
    val deviceUserStorage: DeviceUserStorage,
    val biometricHelper: BiometricsProvider,
    val sessionProvider: SessionProvider,
    val accountProvider: AccountProvider,
    val authStore: BoleroCookieManager,
    val analyticsProvider: AnalyticsProvider,
    val contractsProvider: ContractsProvider,
) : ViewModel() {

    interface Navigator {
        fun navigateTo(destination: AuthDestination)
        fun navigateToSso(destination: SsoDestination? = null, setupFor: String? = null)
        fun openPlaystore()
        fun navigateToUsContractsScreen()
        fun requestNotificationPermission()
        fun goToNextScreen()
    }

    enum class VersionCheckResult {
        UPDATE_REQUIRED,
        UPDATE_AVAILABLE,
    }

    lateinit var navigator: Navigator
    lateinit var controls: ScreenControls

    val hasNavigator: Boolean
        get() = this::navigator.isInitialized

    var deeplink: SsoDeeplink? = null
    var startPath: String? = null
    var versionJob: Job? = null

    val keepSplashOnScreen = mutableStateOf(true)
    val isLoading = mutableStateOf(false)
    val onboardingSteps = mutableListOf<OnboardingStep>()

    suspend fun setVersionCheckResult(result: VersionCheckResult?) {
        onVersionChecked(result, this)
    }

    fun onUpdateClicked() {
        navigator.openPlaystore()
    }

    fun selectDeviceUser(user: DeviceUser, destination: SsoDestination?) {
        viewModelScope.launch {
            onAuthenticationSuccess(this@AuthViewModel, user, destination)
        }
    }

    fun goToNextScreen() {
        navigator.navigateToSso()
    }

    fun goBack() {
        controls.navController.popBackStack()
    }

    fun onNextClicked() {
        viewModelScope.launch { onBiometricsProposalShown(this@AuthViewModel) }
    }

    fun registerPushNotifications() {
        navigator.requestNotificationPermission()
    }

    fun navigateToNextScreenOnboarding() {
        viewModelScope.launch { onNotificationPermissionsHandled(this@AuthViewModel) }
    }

    fun onNotificationPermissionResult() {
        viewModelScope.launch { globalStorage.storeNotificationPermissionRationaleShown() }
    }
}
