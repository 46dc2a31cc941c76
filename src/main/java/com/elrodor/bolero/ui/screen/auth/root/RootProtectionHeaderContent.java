/*
 * Emits the shared auth header with default settings and holds no state, so callers share its
 * INSTANCE.
 */
package com.elrodor.bolero.ui.screen.auth.root;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RootProtectionHeaderContent implements Function2 {

    public static final RootProtectionHeaderContent INSTANCE = new RootProtectionHeaderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // With flags 2 and a skipping composer, the earlier output stands. Any other low bits,
        // such as 1 & 11 = 1 or 3 & 11 = 3, force the header to be drawn again.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
