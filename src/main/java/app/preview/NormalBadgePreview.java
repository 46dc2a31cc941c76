package app.preview;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeKt;
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NormalBadgePreview implements Function2 {
    public static final NormalBadgePreview INSTANCE = new NormalBadgePreview();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Composer impl;
        if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            // Draws a Normal badge with null for both of its first two arguments. The same flag
            // and getSkipping() test decides whether it draws or calls skipToGroupEnd().
            BoleroBadgeKt.Badge(null, 0L, 0L, false, new BoleroBadgeType.Normal(null, null, 3), composer, 0, 15);
        }
        return Unit.INSTANCE;
    }
}
