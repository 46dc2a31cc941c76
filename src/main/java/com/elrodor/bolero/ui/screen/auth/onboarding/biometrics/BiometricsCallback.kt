package com.elrodor.bolero.ui.screen.auth.onboarding.biometrics

import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel

/**
 * Sign-result listener of the biometrics settings screen: a signed biometric activation (request
 * code 101, the one BiometricsViewModel signs under) completes the activation; a cancel leaves it.
 */
class BiometricsCallback(
    private val viewModel: BiometricsViewModel,
    private val source: Int,
) : (SignResult) -> Unit {
    override fun invoke(result: SignResult) {
        if (result is SignResult.Ok && result.requestCode == 101) {
            viewModel.onBiometricActivationComplete()
        }
    }
}
