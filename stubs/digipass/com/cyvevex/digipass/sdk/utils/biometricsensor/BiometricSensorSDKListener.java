// Stand-in for the vendor's BiometricSensorSDKListener (not served by any registry): the listener a
// BiometricDialogController is started with; the app calls none of its members.
package com.cyvevex.digipass.sdk.utils.biometricsensor;

public interface BiometricSensorSDKListener {
}
