/*
 * Gives static access to the app's colour, dimension and typography objects from composable code.
 * Each getter opens a replace group under its own key, consumes one local, closes the group and
 * returns the value, so repeated calls inside one composable stay balanced.
 */
package com.elrodor.bolero.ui.theme;

import androidx.compose.runtime.Composer;

/**
 * Each getter reads a composition local. The result depends on the nearest provider above the
 * caller, and the composer must be a Composer.
 */
public final class BoleroTheme {
    public static final BoleroTheme INSTANCE = new BoleroTheme();

    private BoleroTheme() {
    }

    public static BoleroColors getColors(Composer composer) {
        Composer composerImpl = (Composer) composer;
        // The start and end calls must stay paired around the consume; dropping either unbalances
        // the caller's groups.
        composerImpl.startReplaceGroup(-417309955);
        BoleroColors boleroColors = (BoleroColors) composerImpl.consume(BoleroThemeKt.getLocalBoleroColors());
        composerImpl.endReplaceGroup();
        return boleroColors;
    }

    public static BoleroDimensions getDimensions(Composer composer) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-1129600736);
        BoleroDimensions boleroDimensions = (BoleroDimensions) composerImpl.consume(BoleroThemeKt.getLocalBoleroDimensions());
        composerImpl.endReplaceGroup();
        return boleroDimensions;
    }

    public static BoleroTypography getTypography(Composer composer) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-101760578);
        BoleroTypography boleroTypography = (BoleroTypography) composerImpl.consume(BoleroThemeKt.getLocalBoleroTypography());
        composerImpl.endReplaceGroup();
        return boleroTypography;
    }
}
