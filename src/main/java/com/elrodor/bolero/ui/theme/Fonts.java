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
        FontWeight.Companion.getClass();
        // Each entry pairs a font resource with a weight. The primary family has four weights and
        // the secondary family has three.
        primaryFontFamily = new FontListFontFamily(ListFactory.listOf(new Font[]{FontKt.a(2131296261, FontWeight.Companion.getNormal()), FontKt.a(2131296260, FontWeight.Companion.getMedium()), FontKt.a(2131296262, FontWeight.Companion.getSemiBold()), FontKt.a(2131296259, FontWeight.Companion.getBold())}));
        secondaryFontFamily = new FontListFontFamily(ListFactory.listOf(new Font[]{FontKt.a(2131296256, FontWeight.Companion.getW300()), FontKt.a(2131296257, FontWeight.Companion.getW400()), FontKt.a(2131296258, FontWeight.Companion.getW600())}));
    }

    private Fonts() {
    }
}
