/*
 * Renders a primary floating action button with text only, or skips rendering when the change
 * flags show unchanged inputs and the composer can skip.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PrimaryTextFabSample implements Function2 {
    /**
     * Stateless, so one shared instance serves all calls.
     */
    public static final PrimaryTextFabSample INSTANCE = new PrimaryTextFabSample();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // Skips when the inputs are unchanged and the composer allows skipping
        if ((((Number)changed).intValue() & 11) == 2 && ((Composer)composer).getSkipping()) {
            ((Composer)composer).skipToGroupEnd();
        } else {
            // Text carries the PRIMARY style, the "Button" text and null as its third argument; a
            // fresh ButtonCallbackLambda(16) handles clicks.
            BoleroFabKt.BoleroFloatingActionButton(null, new BoleroFabType.Text(BoleroButtonType.PRIMARY, "Button", null), false, null, new ButtonCallbackLambda(16), composer, 24576, 13);
        }

        return Unit.INSTANCE;
    }
}
