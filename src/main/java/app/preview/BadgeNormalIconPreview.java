/*
 * Draws a normal badge that gets a resource number and no text, set beside the text badges; invoke
 * skips when the composer allows it, and INSTANCE is the lambda object.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeNormalIconPreview implements Function2 {
    public static final BadgeNormalIconPreview INSTANCE = new BadgeNormalIconPreview();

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
        // The first argument is an Android resource number with a null second argument, the
        // reverse of the text samples, and the trailing value is 2.
        BoleroBadgeType.Normal normal = new BoleroBadgeType.Normal(2131230941, null, 2);
        // The Badge call matches the other badge previews, so only the type object, holding a
        // resource rather than text, sets this sample apart.
        BoleroBadgeKt.Badge(null, 0L, 0L, false, normal, composer2, 0, 15);
        return Unit.INSTANCE;
    }
}
