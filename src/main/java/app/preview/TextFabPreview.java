/*
 * Draws a floating action button with the text "Button" and icon 2131230929 as
 * BoleroFabType.TextWithIcon; the button type is SECONDARY, the same as in
 * SecondaryTextFabPreview.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TextFabPreview implements Function2<Composer, Integer, Unit> {
    public static final TextFabPreview instance = new TextFabPreview();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
            // The ButtonCallbackLambda is built with 28, and the trailing 24960 and 9 are the pair
            // the Alt icon previews use.
            BoleroFabKt.BoleroFloatingActionButton(null, new BoleroFabType.TextWithIcon(BoleroButtonType.SECONDARY, "Button", 2131230929, null), false, null, new ButtonCallbackLambda(28), composer2, 24960, 9);
        } else {
            ((Composer) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
