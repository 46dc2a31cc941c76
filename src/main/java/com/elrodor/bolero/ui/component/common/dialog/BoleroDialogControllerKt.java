/*
 * Gives a composable a BoleroDialogController that stays the same across recompositions. The first
 * composition at this position builds it from the fragment host and analytics provider and stores
 * it. Later compositions return the stored instance and ignore the arguments they pass.
 */
package com.elrodor.bolero.ui.component.common.dialog;

import app.compose.ComposeHelpersKt;

import host.FragmentHost;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider;

public abstract class BoleroDialogControllerKt {
    public static final BoleroDialogController rememberBoleroDialogController(FragmentHost fragmentHost, AnalyticsProvider analyticsProvider, Composer composer) {
        Composer composerImpl = (Composer) composer;
        Object remembered = ComposeHelpersKt.startGroupsAndRead(composerImpl, -461569930, -232694989);
        Composer.Companion.getClass();
        if (remembered == Composer.Companion.getEmpty()) {
            remembered = new BoleroDialogController(fragmentHost, analyticsProvider);
            composerImpl.updateRememberedValue(remembered);
        }
        BoleroDialogController boleroDialogController = (BoleroDialogController) remembered;
        composerImpl.endReplaceGroup();
        composerImpl.endReplaceGroup();
        return boleroDialogController;
    }
}
