/*
 * Draws a large badge with neither of its first two type arguments set, so no label text is given;
 * invoke skips when the composer allows it, and INSTANCE is the lambda object.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgeLargePreview implements Function2 {
    public static final BadgeLargePreview INSTANCE = new BadgeLargePreview();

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
        // Both leading arguments are null here, unlike the labelled large samples, and the
        // trailing value is 3 where those pass 1.
        BoleroBadgeType.Large large = new BoleroBadgeType.Large(null, null, 3);
        // The Badge call matches the other badge previews, so only the Large type built just above
        // sets this sample apart from them.
        BoleroBadgeKt.Badge(null, 0L, 0L, false, large, composer2, 0, 15);
        return Unit.INSTANCE;
    }
}
