/*
 * Exposes a compat accessibility node provider through the platform AccessibilityNodeProvider
 * type. Calls are forwarded to compatProvider; platform nodes are wrapped in
 * AccessibilityNodeInfoCompat on the way in and unwrapped on the way out. The adapter holds no
 * state beyond the provider it was given.
 */
package app.compat;

import android.os.Bundle;
import android.view.accessibility.AccessibilityNodeInfo;
import android.view.accessibility.AccessibilityNodeProvider;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.core.view.accessibility.AccessibilityNodeProviderCompat;

import java.util.List;

public final class NodeProviderAdapter extends AccessibilityNodeProvider {

    public final AccessibilityNodeProviderCompat compatProvider;

    public NodeProviderAdapter(AccessibilityNodeProviderCompat compatProvider) {
        this.compatProvider = compatProvider;
    }

    @Override
    public final void addExtraDataToAccessibilityNodeInfo(int virtualViewId, AccessibilityNodeInfo info, String extraDataKey, Bundle arguments) {
        // Wrapping lets the compat provider write extra data straight into the platform node that
        // the framework passed in.
        AccessibilityNodeInfoCompat compatInfo = new AccessibilityNodeInfoCompat(info);
        compatProvider.addExtraDataToAccessibilityNodeInfo(virtualViewId, compatInfo, extraDataKey, arguments);
    }

    @Override
    public final AccessibilityNodeInfo createAccessibilityNodeInfo(int virtualViewId) {
        AccessibilityNodeInfoCompat info = compatProvider.createAccessibilityNodeInfo(virtualViewId);
        // A null compat node is returned as null, so unwrap is only called on a real node.
        return info == null ? null : info.unwrap();
    }

    @Override
    public final List<AccessibilityNodeInfo> findAccessibilityNodeInfosByText(String text, int virtualViewId) {
        // Returns null for every query without consulting compatProvider.
        return null;
    }

    @Override
    public final AccessibilityNodeInfo findFocus(int focus) {
        AccessibilityNodeInfoCompat info = compatProvider.findFocus(focus);
        return info == null ? null : info.unwrap();
    }

    @Override
    public final boolean performAction(int virtualViewId, int action, Bundle arguments) {
        // The action result is the compat provider's own answer, passed back unchanged.
        return compatProvider.performAction(virtualViewId, action, arguments);
    }
}
