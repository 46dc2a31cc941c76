/*
 * Defines the operations that drive a biometric dialog. The fragment in this package calls release
 * when its view is torn down, cancel on resume while isRunning is false or on Cancel, and
 * useFallback from the fallback button.
 */
package com.cyvevex.digipass.sdk.utils.biometricsensor.obfuscated;

import android.app.Activity;

import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKDialogParams;
import com.cyvevex.digipass.sdk.utils.biometricsensor.BiometricSensorSDKListener;

@Deprecated
public interface BiometricDialogController {
    void startWithParams(BiometricSensorSDKListener callback, Activity activity, BiometricSensorSDKDialogParams params);

    void start(BiometricSensorSDKListener callback, Activity activity);

    public boolean isRunning();

    public void release();

    public void cancel();

    public void useFallback();


}
