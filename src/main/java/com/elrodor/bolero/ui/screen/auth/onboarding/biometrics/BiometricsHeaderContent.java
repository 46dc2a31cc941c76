/*
 * Draws the shared auth header with all of its arguments left at their defaults. It holds no
 * state, so one INSTANCE is shared.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.biometrics;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BiometricsHeaderContent implements Function2 {

    public static final BiometricsHeaderContent INSTANCE = new BiometricsHeaderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // This skips when the flags masked by 11 equal 2 and the composer is skipping. For
        // example, 6 & 11 = 2 skips, while 3 & 11 = 3 draws the header again.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
