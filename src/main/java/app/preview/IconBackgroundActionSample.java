/*
 * Renders a BoleroAction whose type comes from iconWithBackground, pairing an icon resource with a
 * solid background colour; rendering is skipped when Compose can reuse the previous result.
 */
package app.preview;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.ColorKt;

import com.elrodor.bolero.ui.component.common.button.BoleroActionFormsKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconBackgroundActionSample implements Function2 {
    /**
     * Holds no state, so the single instance is shared.
     */
    public static final IconBackgroundActionSample INSTANCE = new IconBackgroundActionSample();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // Skips when the inputs are unchanged and the composer allows skipping
        if ((((Number)changed).intValue() & 11) == 2 && ((Composer)composer).getSkipping()) {
            ((Composer)composer).skipToGroupEnd();
        } else {
            Integer iconRes = Integer.valueOf(2131230960);
            // ColorKt.Color packs the ARGB value into the long colour form Compose uses.
            long backgroundColor = ColorKt.Color(0xFFFF0000L); // Color.Red
            // iconWithBackground turns the icon and colour into the action type; a new
            // ButtonCallbackLambda(3) is the click callback, rebuilt on each recomposition.
            BoleroActionKt.BoleroAction(null, BoleroActionFormsKt.iconWithBackground(iconRes, backgroundColor), false, false, 0L, null, new ButtonCallbackLambda(3), composer, 1572864, 61);
        }

        return Unit.INSTANCE;
    }
}
