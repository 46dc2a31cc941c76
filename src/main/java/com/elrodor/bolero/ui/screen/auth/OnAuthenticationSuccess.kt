/*
 * Builds the onboarding steps that follow a successful login, then hands over to SSO navigation
 * with the stored start route. Each step is added only when its condition holds. The list is
 * rebuilt from scratch before navigation, so the navigator sees only the steps computed for this
 * user.
 */
package com.elrodor.bolero.ui.screen.auth

import com.elrodor.bolero.data.model.local.contracts.ContractType
import com.elrodor.bolero.data.model.local.sso.SsoDestination
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.screen.auth.onboarding.OnboardingStep
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext

internal suspend fun onAuthenticationSuccess(
    viewModel: AuthViewModel,
    user: DeviceUser,
    ssoDestination: SsoDestination?,
) {
    // Biometrics are only proposed when this is the only user on the device
    val deviceUsers = viewModel.deviceUserStorage.getUsers()
    // For example, with two stored device users no biometrics step is added, even when biometrics
    // are available.
    val requestBiometrics =
        deviceUsers.size == 1 && user.useBiometricAuthorization.not() && user.isBiometricProposalShown.not() && viewModel.biometricHelper.isBiometricAvailable()
    // Asked only until the notifications step has been shown once, and only while notifications
    // are off.
    val requestNotificationsPermission =
        viewModel.globalStorage.onboardingNotificationsShownFlow.first() == false &&
            viewModel.controls.notificationManager.areNotificationsEnabled().not()
    val requestUsContracts = viewModel.contractsProvider.isContractSigned(ContractType.US).not()
    // Clearing first keeps repeated calls from duplicating steps. The order is always biometrics,
    // then notifications, then US contracts.
    viewModel.onboardingSteps.clear()
    viewModel.onboardingSteps.let { steps ->
        if (requestBiometrics) {
            steps.add(OnboardingStep.BIOMETRICS)
        }
        if (requestNotificationsPermission) {
            steps.add(OnboardingStep.NOTIFICATIONS)
        }
        if (requestUsContracts) {
            steps.add(OnboardingStep.US_CONTRACTS)
        }
    }
    // The onboarding steps are fully built before this navigation runs on the main dispatcher.
    withContext(Dispatchers.Main) {
        viewModel.navigator.navigateToSso(
            ssoDestination,
            viewModel.startPath,
        )
    }
}
