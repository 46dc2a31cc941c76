/*
 * Gives a composable one BoleroLoadingController that survives recomposition, kept in the
 * composer's remembered slot.
 */
package com.elrodor.bolero.ui.component.common.dialog.loader;

import app.compose.ComposeHelpersKt;

import fragment.FragmentHost;

import androidx.compose.runtime.Composer;

public abstract class BoleroLoadingControllerKt {
    public static final BoleroLoadingController rememberBoleroLoadingController(FragmentHost fragmentHost, Composer composer) {
        Composer composerImpl = (Composer) composer;
        Object remembered = ComposeHelpersKt.startGroupsAndGetRemembered(composerImpl, 1798597562, 854876378);
        Composer.Companion.getClass();
        // The controller is built only on first composition. Later calls return the stored
        // controller and its tracked dialog, so a different fragmentHost passed afterwards is
        // ignored.
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new BoleroLoadingController(fragmentHost);
            composerImpl.updateRememberedValue(remembered);
        }
        BoleroLoadingController boleroLoadingController = (BoleroLoadingController) remembered;
        // Closes both groups opened above.
        composerImpl.endReplaceGroup();
        composerImpl.endReplaceGroup();
        return boleroLoadingController;
    }
}
