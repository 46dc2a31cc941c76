package com.elrodor.bolero.ui.theme;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

/**
 * Each getter reads a composition local. The result depends on the nearest provider above the
 * caller, and the composer must be a ComposerImpl.
 */
public final class BoleroTheme {
    public static final BoleroTheme INSTANCE = new BoleroTheme();

    private BoleroTheme() {
    }

    public static BoleroColors getColors(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-417309955);
        BoleroColors boleroColors = (BoleroColors) composerImpl.l(BoleroThemeKt.LocalBoleroColors);
        composerImpl.s(false);
        return boleroColors;
    }

    public static BoleroDimensions getDimensions(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-1129600736);
        BoleroDimensions boleroDimensions = (BoleroDimensions) composerImpl.l(BoleroThemeKt.LocalBoleroDimensions);
        composerImpl.s(false);
        return boleroDimensions;
    }

    public static BoleroTypography getTypography(Composer composer) {
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-101760578);
        BoleroTypography boleroTypography = (BoleroTypography) composerImpl.l(BoleroThemeKt.LocalBoleroTypography);
        composerImpl.s(false);
        return boleroTypography;
    }
}
