/*
 * Holds the account and biometrics providers for the settings screen and exposes biometric
 * availability as derived Compose state.
 */
package com.elrodor.bolero.ui.screen.main.settings

import androidx.compose.runtime.derivedStateOf
import androidx.lifecycle.ViewModel
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.onespan.provider.BiometricsProvider

class SettingsViewModel(
    val accountProvider: AccountProvider,
    val biometricsProvider: BiometricsProvider,
) : ViewModel() {

    val state = derivedStateOf { biometricsProvider.isBiometricAvailable() }
}
