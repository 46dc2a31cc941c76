/*
 * Returns a BoleroMessageController that is remembered across recompositions and keyed on whether
 * touch exploration is on. That flag is read first and passed to changed(). The remembered value
 * is reused only while the flag stays the same and a value is already stored. Otherwise a new
 * controller is built from the current flag and stored in its place.
 */
package com.elrodor.bolero.ui.component.common.message;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.util.AccessibiltyUtilKt;

public abstract class BoleroMessageControllerKt {
    public static final BoleroMessageController rememberBoleroMessageController(Composer composer) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-333840516);
        boolean touchExploration = AccessibiltyUtilKt.isTouchExplorationEnabled2(composerImpl);
        composerImpl.startReplaceGroup(-781327172);
        boolean changed = composerImpl.changed(touchExploration);
        Object cached = composerImpl.rememberedValue();
        // Reuse the remembered controller unless the accessibility state changed
        if (!changed) {
            Composer.Companion.getClass();
            if (cached != Composer.Companion.getEmpty()) {
                BoleroMessageController controller = (BoleroMessageController) cached;
                // Both replace groups opened above are closed on each return path, so the
                // composer's group nesting stays balanced.
                composerImpl.endReplaceGroup();
                composerImpl.endReplaceGroup();
                return controller;
            }
        }
        cached = new BoleroMessageController(touchExploration);
        composerImpl.updateRememberedValue(cached);
        BoleroMessageController controller = (BoleroMessageController) cached;
        composerImpl.endReplaceGroup();
        composerImpl.endReplaceGroup();
        return controller;
    }
}
