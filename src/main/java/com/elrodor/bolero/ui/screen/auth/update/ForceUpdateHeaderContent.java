/*
 * Draws the default auth header. It has no fields, so it is used through its single INSTANCE.
 */
package com.elrodor.bolero.ui.screen.auth.update;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForceUpdateHeaderContent implements Function2 {

    public static final ForceUpdateHeaderContent INSTANCE = new ForceUpdateHeaderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // Every argument here is a placeholder. Mask 31 sets all five default bits, so the
            // header uses its own defaults.
            BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
