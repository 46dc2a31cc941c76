/*
 * Draws a multi-segment progress ring as a Compose composable. It records which arguments changed,
 * fills in any missing default, and adds up the segment values. It then hands the width, the
 * segments and the total to ProgressRingCanvas, which draws them on a Canvas. For recomposition,
 * the scope is given a ProgressBarUpdateBlock that holds the same arguments and the original
 * $changed and $default flags.
 */
package com.elrodor.bolero.ui.component.common.progress;

import draw.ProgressBarUpdateBlock;
import draw.ProgressRingCanvas;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.ui.Modifier;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class BoleroProgressBarKt {
    public static final void drawProgressBar(Modifier modifier, List<ProgressBarValue> progressBarValues, float totalValue, float width, Composer composer, int $changed, int $default) {
        int $dirty;
        int $dirty2 = $changed;
        Composer $composer = (Composer) composer;
        $composer.startRestartGroup(-377618852);
        // Each parameter owns three bits of $changed, and bits 1–3 belong to modifier. When those
        // bits are zero the composer is asked, and 4 (changed) or 2 (unchanged) is stored.
        if (($changed & 14) == 0) {
            $dirty2 |= $composer.changed(modifier) ? 4 : 2;
        }
        if (($changed & 896) == 0) {
            $dirty2 |= 128;
        }
        // Bit 8 of $default means width was not passed, so its slot is marked 3072 and width
        // becomes 12 further down.
        if (($default & 8) != 0) {
            $dirty2 |= 3072;
        } else if (($changed & 7168) == 0) {
            $dirty2 |= $composer.changed(width) ? 2048 : 1024;
        }
        $composer.startDefaults();
        // Bit 0 set while defaults are still valid means the defaults were already worked out, so
        // totalValue and width keep the passed values. This is the only path where the caller's
        // totalValue reaches the canvas.
        if (($changed & 1) != 0 && !$composer.getDefaultsInvalid()) {
            $composer.skipToGroupEnd();
            // -897 is ~896, which clears bits 7–9, the slot that belongs to totalValue.
            $dirty = $dirty2 & -897;
        } else {
            // The total is the sum of all bar values
            ArrayList<Float> values = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(progressBarValues, 10));
            Iterator<ProgressBarValue> iterator = progressBarValues.iterator();
            while (iterator.hasNext()) {
                values.add(Float.valueOf(iterator.next().value));
            }
            // For example, segments 0.25, 0.5 and 0.25 give a total of 1.0, and an empty list
            // gives 0.
            totalValue = CollectionsKt.sumOfFloat(values);
            $dirty = $dirty2 & -897;
            if (($default & 8) != 0) {
                width = 12;
            }
        }
        $composer.endDefaults();
        // Only the modifier's change bits (mask 14) are forwarded to Canvas.
        CanvasKt.Canvas(modifier, new ProgressRingCanvas(width, progressBarValues, totalValue), $composer, $dirty & 14);
        RecomposeScopeImpl endRestartGroup = (RecomposeScopeImpl) $composer.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new ProgressBarUpdateBlock(modifier, progressBarValues, totalValue, width, $changed, $default));
        }
    }
}
