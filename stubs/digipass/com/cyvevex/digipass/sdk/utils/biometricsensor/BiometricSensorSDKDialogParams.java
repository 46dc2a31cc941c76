// Stand-in for the vendor's BiometricSensorSDKDialogParams (not served by any registry): what BiometricDialogFragment
// shows. Only its getters are called; it holds the plain defaults: white dialog, black text, red failure text,
// no icon and no fallback button.
package com.cyvevex.digipass.sdk.utils.biometricsensor;

import android.graphics.Color;

public class BiometricSensorSDKDialogParams {
    public int getBackgroundColor() { return Color.WHITE; }
    public int getTextColor() { return Color.BLACK; }
    public int getFailTextColor() { return Color.RED; }
    public String getDescriptionText() { return "Touch the sensor"; }
    public String getCancelButtonText() { return "Cancel"; }
    public boolean isIconUsed() { return false; }
    public String getIconName() { return null; }
    public boolean isFallbackMechanismUsed() { return false; }
    public String getFallbackMechanismButtonText() { return ""; }
}
