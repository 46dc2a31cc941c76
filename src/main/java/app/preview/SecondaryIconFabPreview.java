/*
 * Draws a secondary icon floating action button; the static instance field holds one object that
 * can be reused rather than creating a new one per use.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.common.button.BoleroFabKt;
import com.elrodor.bolero.ui.component.common.button.BoleroFabType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SecondaryIconFabPreview implements Function2<Composer, Integer, Unit> {
    public static final SecondaryIconFabPreview instance =
            new SecondaryIconFabPreview();

    @Override
    public Unit invoke(Composer composer, Integer num) {
        Composer composer2 = composer;
        // Flags 2 give 2 & 11 = 2 and allow skipping; flags 1 give 1 & 11 = 1 and always draw.
        if ((num.intValue() & 11) != 2 || !((Composer) composer2).getSkipping()) {
            // Uses IndexedCallback 2 and the trailing 24576 and 13, the same pair
            // PrimaryIconFabPreview and SecondaryTextFabPreview pass.
            BoleroFabKt.BoleroFloatingActionButton(null, new BoleroFabType.Icon(BoleroButtonType.SECONDARY, 2131230929, null), false, null, new IndexedCallback(2), composer2, 24576, 13);
        } else {
            ((Composer) composer2).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
