/*
 * Composes a large badge through BoleroBadgeKt.Badge, passing the Composer on and returning Unit,
 * or skips to the group end when the flags allow it.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BadgePreview implements Function2 {
    /**
     * invoke reads no fields, so this single shared instance can be reused for every call.
     */
    public static final BadgePreview INSTANCE = new BadgePreview();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // skipToGroupEnd() runs only when the masked flags equal 2 and getSkipping() is true.
        if ((intValue & 11) != 2 || !((Composer) composer).getSkipping()) {
            // Only the Large badge type is built here. The other leading arguments are null, 0L,
            // 0L and false, followed by the composer and then 0 and 15.
            BoleroBadgeKt.Badge(null, 0L, 0L, false, new BoleroBadgeType.Large(2131230941, null, 2), composer, 0, 15);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
