/*
 * Draws a large badge carrying the text "812" through the shared badge component; invoke skips
 * when the composer allows it, and INSTANCE is the lambda object.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLarge812Preview implements Function2 {
    public static final BadgeLarge812Preview INSTANCE = new BadgeLarge812Preview();

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2 = (Composer) composer;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) changed).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer2;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // All variation between the badge previews sits in this type object; the Badge call below
        // is the same in each of them.
        BoleroBadgeType.Large large = new BoleroBadgeType.Large(null, "812", 1);
        // The nulls, zero colours and false flag are passed as given with 15 as the final mask, so
        // only the type decides what this badge shows.
        BoleroBadgeKt.Badge(null, 0L, 0L, false, large, composer2, 0, 15);
        return Unit.INSTANCE;
    }
}
