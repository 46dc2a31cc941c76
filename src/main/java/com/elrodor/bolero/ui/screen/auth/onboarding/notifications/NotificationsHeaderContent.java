/*
 * Renders the standard auth header with no customisation. It has no fields, so it is exposed as
 * one shared INSTANCE.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.notifications;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NotificationsHeaderContent implements Function2 {

    public static final NotificationsHeaderContent INSTANCE = new NotificationsHeaderContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // Mask 31 is binary 11111, so the default-argument bridge ignores the five
            // placeholders (null, false, null, null, null) and uses each parameter's own default.
            BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
