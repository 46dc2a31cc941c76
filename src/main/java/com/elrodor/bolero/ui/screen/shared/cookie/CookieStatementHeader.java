/*
 * Composes one of two headers, chosen by a flag. One is an auth-style header drawn on the theme's
 * surface colour, and the other is a standard header titled from a string resource. Both variants
 * get a ScreenControlsAction built from the stored controls and differ only in the code passed to
 * it.
 */
package com.elrodor.bolero.ui.screen.shared.cookie;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.runtime.Composer;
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

public final class CookieStatementHeader implements Function2 {
    /**
     * Fixed at construction and read on every composition to pick the branch.
     */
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
        // Only the bits under 11 matter here; the body is skipped when they equal 2 and the
        // composer reports skipping, and otherwise the header is recomposed.
        if ((intValue & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        boolean showAuthHeader = this.showAuthHeader;
        ScreenControls screenControls = this.screenControls;
        if (showAuthHeader) {
            Composer composerImpl2 = (Composer) composer;
            // Each branch passes its own startReplaceGroup key and is matched by endReplaceGroup() before the branch ends.
            composerImpl2.startReplaceGroup(1608180890);
            // The surface colour is read from the theme through the composer, so it follows the
            // current theme each time this branch is composed.
            BoleroAuthHeaderKt.BoleroAuthHeader(ValueClassBridge.background(Modifier.Companion, BoleroTheme.getColors(composer).getSurface(), RectangleShapeKt.getRectangleShape()), false, null, null, new ScreenControlsAction(screenControls, 24), composer, 0, 14);
            composerImpl2.endReplaceGroup();
        } else {
            Composer composerImpl3 = (Composer) composer;
            composerImpl3.startReplaceGroup(1608457751);
            // Only the title and the action carry content; the nulls, falses and 0.0f fill the
            // other parameters, and the trailing numbers go to BoleroHeader as flag arguments.
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(2131822452, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, new ScreenControlsAction(screenControls, 25), composer, 0, 0, 32735);
            composerImpl3.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
