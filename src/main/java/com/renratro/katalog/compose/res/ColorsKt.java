/*
 * Builds two Material Colors palettes once, in a static initializer, from fixed ARGB values and
 * two values read from ValueClassBridge. Field a gets a light palette from lightColors; field b
 * gets a palette from the thirteen-argument colors call. Both fields are final, so the palettes
 * never change after class loading.
 */
package com.renratro.katalog.compose.res;

import app.compose.ValueClassBridge;
import androidx.compose.material.Colors;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorsKt {
    /** Light palette. */
    public static final Colors a;
    /** Dark palette. */
    public static final Colors b;

    static {
        // Color.Companion is read only so the Color class loads before Color.White and Color.Black are used.
        Color.Companion.getClass();
        // lightBackground is also passed twice to the colors call below, so changing it alters
        // both palettes.
        long lightBackground = ValueClassBridge.getColorWhite();
        // Opaque black is passed as both of the last two arguments to lightColors.
        long lightContent = ColorKt.Color(0xFF000000L);
        long lightSurface = ColorKt.Color(0xFFEEEEEEL);
        // The dark background and surface are built here but used only by the colors call for b.
        long darkBackground = ColorKt.Color(0xFF121212L);
        long darkSurface = ColorKt.Color(0xFF333333L);
        a = KatalogColorForms.lightColors(lightBackground, lightSurface, lightContent, lightContent);
        long darkPrimary = ColorKt.Color(0xFFBB86FCL);
        long darkPrimaryVariant = ColorKt.Color(0xFF3700B3L);
        long darkSecondary = ColorKt.Color(0xFF03DAC6L);
        long darkError = ColorKt.Color(0xFFCF6679L);
        long darkContent = ValueClassBridge.getColorBlack();
        // darkSecondary and darkContent are each passed twice, so every one of those two argument
        // pairs always shares a single colour.
        b = KatalogColorForms.colors(darkPrimary, darkPrimaryVariant, darkSecondary, darkSecondary, darkBackground, darkSurface, darkError, darkContent, darkContent, lightBackground, lightBackground, darkContent, false);
    }
}
