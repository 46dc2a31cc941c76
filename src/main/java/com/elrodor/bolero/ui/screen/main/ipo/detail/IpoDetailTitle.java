/*
 * Stateless composable body, used through its single instance, that renders the IPO detail title:
 * it looks up a string resource and draws it in the theme's title text style.
 */
package com.elrodor.bolero.ui.screen.main.ipo.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IpoDetailTitle implements Function2 {
    public static final IpoDetailTitle INSTANCE = new IpoDetailTitle();

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        Composer impl;
        // Skips when nothing changed and the composer may skip.
        if ((((Number) changed).intValue() & 0xb) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            String title = StringResources_androidKt.stringResource(2131821724, composer, 0);
            // The mask 505 is 0b111111001: bits 1 and 2 are clear, so the text and style arguments
            // are used, and every other argument, including the null first one, takes its default.
            BoleroTextKt.Text(null, title, BoleroTheme.typography(composer).getTitle(), 0, 0, null, null, null, null,
                    composer, 0, 505);
        }
        return Unit.INSTANCE;
    }
}
