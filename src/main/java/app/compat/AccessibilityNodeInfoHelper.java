/*
 * Static pass-throughs to AccessibilityNodeInfo methods. Each one forwards its arguments to the
 * given node and returns the node's answer unchanged. No state is kept, and nothing here checks
 * the platform level before making the call, so callers must do that before reaching these
 * methods.
 */
package app.compat;

import android.graphics.Rect;
import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

import java.time.Duration;

/**
 * Holds only static methods and no fields, so it is used without instances.
 */
public abstract class AccessibilityNodeInfoHelper {

    public static AccessibilityNodeInfo.AccessibilityAction getActionScrollInDirection() {
        return AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_IN_DIRECTION;
    }

    /**
     * Fills the caller's Rect in place rather than returning a new one, so the caller owns and may
     * reuse outBounds.
     */
    public static void readBoundsInWindow(AccessibilityNodeInfo node, Rect outBounds) {
        node.getBoundsInWindow(outBounds);
    }

    public static CharSequence getContainerTitle(AccessibilityNodeInfo node) {
        return node.getContainerTitle();
    }

    /**
     * Converts the node's Duration to whole milliseconds; toMillis drops sub-millisecond parts, so
     * 1.5 ms comes back as 1.
     */
    public static long getMinDurationBetweenContentChangesMillis(AccessibilityNodeInfo node) {
        return node.getMinDurationBetweenContentChanges().toMillis();
    }

    public static boolean hasRequestInitialAccessibilityFocus(AccessibilityNodeInfo node) {
        return node.hasRequestInitialAccessibilityFocus();
    }

    public static boolean isAccessibilityDataSensitive(AccessibilityNodeInfo node) {
        return node.isAccessibilityDataSensitive();
    }

    public static void setAccessibilityDataSensitive(AccessibilityNodeInfo node, boolean sensitive) {
        node.setAccessibilityDataSensitive(sensitive);
    }

    public static void setBoundsInWindow(AccessibilityNodeInfo node, Rect bounds) {
        node.setBoundsInWindow(bounds);
    }

    public static void setContainerTitle(AccessibilityNodeInfo node, CharSequence containerTitle) {
        node.setContainerTitle(containerTitle);
    }

    /**
     * Mirror of the getter: millis becomes Duration.ofMillis, so a value of 250 reads back as 250.
     */
    public static void setMinDurationBetweenContentChanges(AccessibilityNodeInfo node, long millis) {
        node.setMinDurationBetweenContentChanges(Duration.ofMillis(millis));
    }

    public static void setQueryFromAppProcessEnabled(AccessibilityNodeInfo node, View view, boolean enabled) {
        node.setQueryFromAppProcessEnabled(view, enabled);
    }

    public static void setRequestInitialAccessibilityFocus(AccessibilityNodeInfo node, boolean request) {
        node.setRequestInitialAccessibilityFocus(request);
    }
}
