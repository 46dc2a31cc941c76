/*
 * Draws a contextual warning message: warningMessage builds a BoleroMessage.Warning from a fixed
 * body text with no heading, and ContextualMessage shows it with the label "Action" and null for
 * the first argument.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.state.BoleroMessage;
import com.elrodor.bolero.ui.component.common.message.BoleroContextualMessageComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class WarningMessagePreview implements Function2<Composer, Integer, Unit> {
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // When the masked flags are not 2, as for flags 0 or 3, the content is drawn even if the
        // composer is skipping.
        if ((num.intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
            BoleroMessage.Warning warning = MessagePreviewFormsKt.warningMessage("Mollit amet nostrud " +
                    "fugiat in minim minim." +
                    " Aliqua pariatur officia ut nisi sunt consectetur non mollit consectetur " +
                    "ipsum ipsum commodo sit mollit fugiat. Et deserunt anim dolore sint aliquip " +
                    "aliqua excepteur. Duis eu Lorem ipsum cupidatat dolor in eiusmod ut proident" +
                    " eiusmod quis. Ex occaecat ullamco est ex cupidatat nostrud.", null);
            BoleroContextualMessageComponentKt.ContextualMessage(null, warning, null, false,
                    "Action", null, null, composer2,
                    24640, 109);
        } else {
            ((Composer) composer2).skipToGroupEnd();
        }
        // Unit.INSTANCE is returned on both paths, as Function2 requires a result.
        return Unit.INSTANCE;
    }
}
