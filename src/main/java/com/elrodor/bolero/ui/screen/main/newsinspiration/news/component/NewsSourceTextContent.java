/*
 * Composable body that draws one line of text in the theme's label style, recolored with the
 * secondary text color, padded and faded by an alpha value held in a Compose State. The text and
 * the state are fixed at construction, and the alpha is read again on each run.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.AlphaKt;
import androidx.compose.ui.text.TextStyle;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NewsSourceTextContent implements Function2 {
    public final String text;
    /**
     * The State is never cached. Its value must be a Number, because invoke converts it with
     * floatValue().
     */
    public final State alpha;

    public NewsSourceTextContent(String str, State state) {
        this.text = str;
        this.alpha = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When (flags & 11) == 2, no input is marked as changed. If getSkipping() also holds, the text is
        // skipped entirely.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // Padding is applied before alpha. Reading alpha.getValue() during composition makes any
        // change in that State recompose this body.
        Modifier a = AlphaKt.alpha(ValueClassBridge.padding(Modifier.Companion, 16, 0.0f), ((Number) this.alpha.getValue()).floatValue());
        BoleroTheme.INSTANCE.getClass();
        BoleroTextKt.Text(a, this.text, ValueClassBridge.copyWithColor(BoleroTheme.getTypography(composer).getLabel(), BoleroTheme.getColors(composer).getSecondaryText()), 1, 0, null, null, null, null, composer, 3072, 496);
        return Unit.INSTANCE;
    }
}
