/*
 * Renders a secondary text floating action button with a "9" value and the Large trailing
 * integers, skipping when Compose reports unchanged inputs.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecondaryTextFabWithLabelSampleLarge implements Function2 {
    /**
     * One shared instance, as nothing is stored.
     */
    public static final SecondaryTextFabWithLabelSampleLarge INSTANCE = new SecondaryTextFabWithLabelSampleLarge();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // Skips when the inputs are unchanged and the composer allows skipping
        if ((((Number)changed).intValue() & 11) == 2 && ((Composer)composer).getSkipping()) {
            ((Composer)composer).skipToGroupEnd();
        } else {
            // Uses "9" as the third Text argument rather than the "5" of the other labelled
            // samples, with ButtonCallbackLambda(24) and the integers 24960 and 9.
            BoleroFabKt.BoleroFloatingActionButton(null, new BoleroFabType.Text(BoleroButtonType.SECONDARY, "Button", "9"), false, null, new ButtonCallbackLambda(24), composer, 24960, 9);
        }

        return Unit.INSTANCE;
    }
}
