/*
 * Draws one Normal badge carrying the text "8", unless the flags test and getSkipping() lead to
 * skipToGroupEnd() instead.
 */
package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabeledBadgePreview implements Function2 {
    public static final LabeledBadgePreview INSTANCE = new LabeledBadgePreview();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Composer impl;
        if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Unlike NormalBadgePreview, passes "8" as the badge's second argument and 1 as its
            // third.
            BoleroBadgeKt.Badge(null, 0L, 0L, false, new BoleroBadgeType.Normal(null, "8", 1), composer, 0, 15);
        }
        return Unit.INSTANCE;
    }
}
