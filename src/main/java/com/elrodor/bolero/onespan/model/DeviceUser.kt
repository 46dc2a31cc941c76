/*
 * Holds one user's settings on this device as a mutable, serializable data class. If no device
 * name is given, it defaults to Build.MODEL, and digipass and biometrics each start as an empty
 * Configuration.
 */
package com.elrodor.bolero.onespan.model

import android.os.Build
import kotlinx.serialization.Serializable

@Serializable
data class DeviceUser(
    var userId: String,
    var deviceName: String = Build.MODEL,
    var userName: String? = null,
    var defaultAccountId: String? = null,
    var digipass: Configuration = Configuration(),
    var biometrics: Configuration = Configuration(),
    var biometricKey: String? = null,
    var useBiometricAuthorization: Boolean = false,
    var useBiometricSigning: Boolean = false,
    var isBiometricProposalShown: Boolean = false
) {

    /**
     * Every field is nullable with a null default, so Configuration() holds no values at all.
     */
    @Serializable
    data class Configuration(
        var staticVector: String? = null,
        var dynamicVector: String? = null,
        var licensePrefix: String? = null,
        var deviceCode: String? = null
    )
}
