package com.renratro.katalog.compose.res;

import androidx.compose.material.Colors;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;

public abstract class ColorsKt {
    /** Light palette. */
    public static final Colors a;
    /** Dark palette. */
    public static final Colors b;

    static {
        // Color.b is read only so the Color class loads before Color.e and Color.c are used.
        Color.b.getClass();
        long lightBackground = Color.e;
        long lightContent = ColorKt.c(0xFF000000L);
        long lightSurface = ColorKt.c(0xFFEEEEEEL);
        long darkBackground = ColorKt.c(0xFF121212L);
        long darkSurface = ColorKt.c(0xFF333333L);
        a = androidx.compose.material.ColorsKt.c(lightBackground, lightSurface, lightContent, lightContent, 2511);
        long darkPrimary = ColorKt.c(0xFFBB86FCL);
        long darkPrimaryVariant = ColorKt.c(0xFF3700B3L);
        long darkSecondary = ColorKt.c(0xFF03DAC6L);
        long darkError = ColorKt.c(0xFFCF6679L);
        long darkContent = Color.c;
        // The last argument, false, is isLight, which marks this palette as dark. The light
        // background colour is reused for the background and surface content slots.
        b = new Colors(darkPrimary, darkPrimaryVariant, darkSecondary, darkSecondary, darkBackground, darkSurface, darkError, darkContent, darkContent, lightBackground, lightBackground, darkContent, false);
    }
}
