package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Stateless singleton shared through INSTANCE. It draws a Small badge unless the masked flags
 * equal 2 and getSkipping() is true, in which case skipToGroupEnd() runs instead.
 */
public final class SmallBadgePreview implements Function2 {
    public static final SmallBadgePreview INSTANCE = new SmallBadgePreview();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Composer impl;
        if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            BoleroBadgeKt.Badge(null, 0L, 0L, false, new BoleroBadgeType.Small(), composer, 0, 15);
        }
        return Unit.INSTANCE;
    }
}
