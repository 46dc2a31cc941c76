/*
 * Static wrappers over render node, window insets, window and view platform calls. Render nodes
 * are created with the name Compose. Size is applied by placing the node at origin 0,0, so width
 * and height become its right and bottom edges.
 */
package compat;

import android.graphics.RenderNode;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;

public abstract class RenderCompat {

    public static RenderNode createRenderNode() {
        return new RenderNode("Compose");
    }

    public static void setRenderAlpha(RenderNode node, float value) {
        node.setAlpha(value);
    }

    public static void setRenderSize(RenderNode node, int width, int height) {
        node.setPosition(0, 0, width, height);
    }

    public static void applyClipToBounds(RenderNode node, boolean value) {
        node.setClipToBounds(value);
    }

    public static boolean enableOverlappingRendering(RenderNode node) {
        // Overlapping rendering is always switched on. The returned boolean is the node's report
        // of whether the value changed.
        return node.setHasOverlappingRendering(true);
    }

    public static void offsetHorizontally(RenderNode node, int delta) {
        node.offsetLeftAndRight(delta);
    }

    public static void offsetVertically(RenderNode node, int delta) {
        node.offsetTopAndBottom(delta);
    }

    public static void applyClipToOutline(RenderNode node, boolean value) {
        node.setClipToOutline(value);
    }

    public static WindowInsets.Builder createWindowInsetsBuilder() {
        return new WindowInsets.Builder();
    }

    public static void disableStatusBarContrast(Window window) {
        // Turns off the contrast the system would otherwise enforce behind the status bar.
        window.setStatusBarContrastEnforced(false);
    }

    public static void disableForceDark(View view) {
        // Opts this view out of automatic dark-theme recoloring.
        view.setForceDarkAllowed(false);
    }
}
