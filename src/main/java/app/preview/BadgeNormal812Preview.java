/*
 * Draws a normal badge carrying the text "812", the counterpart of the large "812" sample; invoke
 * skips when the composer allows it, and INSTANCE is the lambda object.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeNormal812Preview implements Function2 {
    public static final BadgeNormal812Preview INSTANCE = new BadgeNormal812Preview();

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
        // The Normal type gets the same arguments as the large "812" sample, null, "812" and 1, so
        // the two previews differ only in the badge type.
        BoleroBadgeType.Normal normal = new BoleroBadgeType.Normal(null, "812", 1);
        // The Badge call is identical across the badge previews; any styling difference comes from
        // the Normal type built just above.
        BoleroBadgeKt.Badge(null, 0L, 0L, false, normal, composer2, 0, 15);
        return Unit.INSTANCE;
    }
}
