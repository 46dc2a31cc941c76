/*
 * Draws a contextual info message with a heading and a padding of 16: infoMessage builds the
 * message from a fixed body text, and ContextualMessage receives it with a padded modifier, the
 * integer 2131230992 and true, but no action label.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.state.BoleroMessage;
import com.elrodor.bolero.ui.component.common.message.BoleroContextualMessageComponentKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PaddedInfoMessagePreview implements Function2<Composer, Integer, Unit> {
    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        if ((num.intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
            BoleroMessage.Info info = MessagePreviewFormsKt.infoMessage("Mollit amet nostrud " +
                    "fugiat in minim minim." +
                    " Aliqua pariatur officia ut nisi sunt consectetur non mollit consectetur " +
                    "ipsum ipsum commodo sit mollit fugiat. Et deserunt anim dolore sint aliquip " +
                    "aliqua excepteur. Duis eu Lorem ipsum cupidatat dolor in eiusmod ut proident" +
                    " eiusmod quis. Ex occaecat ullamco est ex cupidatat nostrud.",
                    "Recept Oreo");
            // ValueClassBridge.padding wraps Modifier.Companion with 16 here, while the other
            // contextual previews pass null for this first argument; the trailing 3142 and 112
            // also differ from their 24640 and 109.
            BoleroContextualMessageComponentKt.ContextualMessage(ValueClassBridge.padding(Modifier.Companion, 16), info, 2131230992, true, null, null, null, composer2, 3142, 112);
        } else {
            ((Composer) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
