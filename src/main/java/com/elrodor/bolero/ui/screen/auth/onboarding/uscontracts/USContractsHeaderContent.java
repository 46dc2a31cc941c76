/*
 * Draws the default auth header and keeps no state, so a single INSTANCE is reused for every call.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class USContractsHeaderContent implements Function2 {

    public static final USContractsHeaderContent INSTANCE = new USContractsHeaderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
