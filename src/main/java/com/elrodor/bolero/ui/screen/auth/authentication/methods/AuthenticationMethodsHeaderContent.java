/*
 * Draws the header of the authentication methods screen. It calls BoleroAuthHeader with nulls and
 * false for the leading arguments and a navigation action built from the held ScreenControls,
 * unless the composer lets it skip the group.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AuthenticationMethodsHeaderContent implements Function2 {

    public final ScreenControls $screenControls;

    public AuthenticationMethodsHeaderContent(ScreenControls screenControls) {
        this.$screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the masked flag value is 2 and the composer is skipping, the group is skipped and
        // the header keeps its earlier output instead of being drawn again.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // A new AuthMethodsNavAction is created on each run, with the controls and 0.
        BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, new AuthMethodsNavAction($screenControls, 0), composer, 0, 15);
        return Unit.INSTANCE;
    }
}
