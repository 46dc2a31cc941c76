/*
 * Defines the app's two font families once, when the class loads: a primary family with normal,
 * medium, semi-bold and bold faces, and a secondary family with weights 300, 400 and 600. Each
 * face pairs a font resource with the weight it serves.
 */
package com.elrodor.bolero.ui.theme;

import util.ListFactory;

import androidx.compose.ui.text.font.Font;
import app.compose.ValueClassBridge;
import androidx.compose.ui.text.font.FontListFontFamily;
import androidx.compose.ui.text.font.FontWeight;

public final class Fonts {
    public static final Fonts INSTANCE = new Fonts();
    public static final FontListFontFamily primaryFontFamily;
    public static final FontListFontFamily secondaryFontFamily;

    static {
        FontWeight.Companion.getClass();
        // The family picks the entry whose weight matches the requested one, so adding a weight
        // needs a new font entry here.
        primaryFontFamily = new FontListFontFamily(ListFactory.listOf(new Font[]{ValueClassBridge.font(2131296261, FontWeight.Companion.getNormal()), ValueClassBridge.font(2131296260, FontWeight.Companion.getMedium()), ValueClassBridge.font(2131296262, FontWeight.Companion.getSemiBold()), ValueClassBridge.font(2131296259, FontWeight.Companion.getBold())}));
        secondaryFontFamily = new FontListFontFamily(ListFactory.listOf(new Font[]{ValueClassBridge.font(2131296256, FontWeight.Companion.getW300()), ValueClassBridge.font(2131296257, FontWeight.Companion.getW400()), ValueClassBridge.font(2131296258, FontWeight.Companion.getW600())}));
    }

    private Fonts() {
    }
}
