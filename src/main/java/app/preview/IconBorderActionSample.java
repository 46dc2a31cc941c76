/*
 * Renders a BoleroAction that shows an icon with a border, skipping the call when Compose marks
 * the inputs unchanged and the composer can skip.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroActionKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconBorderActionSample implements Function2 {
    /**
     * Stateless, so one shared instance serves every call.
     */
    public static final IconBorderActionSample INSTANCE = new IconBorderActionSample();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer)composerArg;
        // Skips when the inputs are unchanged and the composer allows skipping
        if ((((Number)changed).intValue() & 11) == 2 && ((Composer)composer).getSkipping()) {
            ((Composer)composer).skipToGroupEnd();
        } else {
            // The type is built into a local first, with the icon resource boxed as an Integer,
            // and then handed to BoleroAction.
            BoleroActionType actionType = new BoleroActionType.IconWithBorder(Integer.valueOf(2131230960), null, false);
            // ButtonCallbackLambda(5) handles clicks; the remaining arguments match the other
            // BoleroAction samples.
            BoleroActionKt.BoleroAction(null, actionType, false, false, 0L, null, new ButtonCallbackLambda(5), composer, 1572864, 61);
        }

        return Unit.INSTANCE;
    }
}
