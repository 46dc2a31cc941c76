package com.elrodor.bolero.ui.screen.shared.cookie;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Header for the cookie statement: an auth header on a themed background, or a plain header titled
 * from resources, both wired to screenControls.
 */
public final class CookieStatementHeader implements Function2 {
    public final boolean showAuthHeader;
    public final ScreenControls screenControls;

    public CookieStatementHeader(ScreenControls screenControls, boolean showAuthHeader) {
        this.showAuthHeader = showAuthHeader;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // 11 is 8+2+1; the value 2 means bit 2 set and bits 1 and 8 clear, the only case where G
        // may end the call early.
        if ((intValue & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.a;
            }
        }
        boolean showAuthHeader = this.showAuthHeader;
        ScreenControls screenControls = this.screenControls;
        if (showAuthHeader) {
            ComposerImpl composerImpl2 = (ComposerImpl) composer;
            // Each branch passes its own a0 key and is matched by s(false) before the branch ends.
            composerImpl2.a0(1608180890);
            BoleroAuthHeaderKt.a(BackgroundKt.b(Modifier.B0, BoleroTheme.getColors(composer).b, RectangleShapeKt.a), false, null, null, new ScreenControlsAction(screenControls, 24), composer, 0, 14);
            composerImpl2.s(false);
        } else {
            ComposerImpl composerImpl3 = (ComposerImpl) composer;
            composerImpl3.a0(1608457751);
            BoleroHeaderKt.b(null, false, false, false, false, StringResources_androidKt.a(2131822452, composer), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(screenControls, 25), composer, 0, 0, 32735);
            composerImpl3.s(false);
        }
        return Unit.a;
    }
}
