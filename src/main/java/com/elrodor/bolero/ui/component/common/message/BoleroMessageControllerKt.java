package com.elrodor.bolero.ui.component.common.message;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.elrodor.bolero.util.AccessibiltyUtilKt;

public abstract class BoleroMessageControllerKt {
    public static final BoleroMessageController rememberBoleroMessageController(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-333840516);
        boolean touchExploration = AccessibiltyUtilKt.isTouchExplorationEnabled2(composerImpl);
        composerImpl.a0(-781327172);
        boolean changed = composerImpl.h(touchExploration);
        Object cached = composerImpl.P();
        // Reuse the remembered controller unless the accessibility state changed
        if (!changed) {
            Composer.a.getClass();
            if (cached != Composer.Companion.b) {
                BoleroMessageController controller = (BoleroMessageController) cached;
                composerImpl.s(false);
                composerImpl.s(false);
                return controller;
            }
        }
        cached = new BoleroMessageController(touchExploration);
        composerImpl.k0(cached);
        BoleroMessageController controller = (BoleroMessageController) cached;
        composerImpl.s(false);
        composerImpl.s(false);
        return controller;
    }
}
