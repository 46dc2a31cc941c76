/*
 * Composable lambda that shows a dialog's message: when Compose calls it, it draws the stored
 * string across the full available width in the theme's primary text style. If Compose reports
 * that nothing changed and skipping is allowed, the body is skipped.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DialogTextContent implements Function2 {
    public final String text;

    public DialogTextContent(String str) {
        this.text = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // The flags masked with 11 equal 2 only when no input changed, and the body is left out
        // only if the composer also permits skipping.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifierE = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            BoleroTheme.INSTANCE.getClass();
            BoleroTextKt.Text(modifierE, this.text, BoleroTheme.getTypography(composer).PrimaryText, 0, 0, null, null, null, null, composer, 6, 504);
        }
        return Unit.INSTANCE;
    }
}
