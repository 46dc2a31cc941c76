package com.elrodor.bolero.ui.theme;

import lists.ListFactory;

import androidx.compose.ui.text.font.Font;
import androidx.compose.ui.text.font.FontKt;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class Fonts {
    public static final Fonts INSTANCE = new Fonts();
    public static final FontListFontFamily primaryFontFamily;
    public static final FontListFontFamily secondaryFontFamily;

    static {
        FontWeight.q0.getClass();
        // Each entry pairs a font resource with a weight. The primary family has four weights and
        // the secondary family has three.
        primaryFontFamily = new FontListFontFamily(ListFactory.listOf(new Font[]{FontKt.a(2131296261, FontWeight.x0), FontKt.a(2131296260, FontWeight.y0), FontKt.a(2131296262, FontWeight.Z0), FontKt.a(2131296259, FontWeight.a1)}));
        secondaryFontFamily = new FontListFontFamily(ListFactory.listOf(new Font[]{FontKt.a(2131296256, FontWeight.r0), FontKt.a(2131296257, FontWeight.t0), FontKt.a(2131296258, FontWeight.v0)}));
    }

    private Fonts() {
    }
}
