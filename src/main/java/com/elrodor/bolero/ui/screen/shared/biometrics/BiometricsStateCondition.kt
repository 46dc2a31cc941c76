/*
 * Reports whether a view-model's state meets the conditions of a mode, and every mode first needs
 * a successful load whose data is true.
 */
package com.elrodor.bolero.ui.screen.shared.biometrics

import com.elrodor.bolero.data.state.asSuccess

public class BiometricsStateCondition(
    private val viewModel: BiometricsViewModel,
    private val mode: Int,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        return when(mode) {
            // Mode 0 also needs biometrics available and biometricEnabled set to any value, while
            // any other mode needs canRegister and biometricEnabled true and signingEnabled set.
            0 -> viewModel.loadState.value.asSuccess()?.data == true &&
                    viewModel.biometricsProvider.isBiometricAvailable() == true &&
                    viewModel.biometricEnabled.value != null

            else -> viewModel.loadState.value.asSuccess()?.data == true &&
                    viewModel.canRegister.value == true &&
                    viewModel.biometricEnabled.value == true &&
                    viewModel.signingEnabled.value != null
        }
    }
}
