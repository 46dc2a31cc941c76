/*
 * A composable content lambda that draws a single plain-text label. It takes the theme's label
 * style and changes only its text alignment, chosen from the orientation. The text and line limit
 * given at construction are passed on to BoleroTextKt.plainText.
 */
package com.elrodor.bolero.ui.component.common.text;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrientationLabelContent implements Function2 {
    public final Orientation orientation;
    public final String text;
    public final int maxLines;

    public OrientationLabelContent(Orientation orientation, String text, int maxLines) {
        this.orientation = orientation;
        this.text = text;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        Composer composerImpl;
        // Flag bits 0, 1 and 3 equal to 2 mean the composer reports nothing changed; if it is also
        // skipping, the label is not drawn again.
        if ((((Number) changedObject).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            BoleroTheme.INSTANCE.getClass();
            // The style is read from the theme on each composition, so a theme change shows up in
            // the label.
            TextStyle labelStyle = BoleroTheme.getTypography(composer).getLabelValue();
            int textAlign;
            // Only the orientation mapped to case 1 gets TextAlign.End. Every other orientation
            // falls back to TextAlign.Start.
            switch (orientation == Orientation.Horizontal ? 1 : 0) {
                case 1:
                    {
                        TextAlign.Companion.getClass();
                        textAlign = ValueClassBridge.getTextAlignEnd();
                        break;
                    }
                default:
                    {
                        TextAlign.Companion.getClass();
                        textAlign = ValueClassBridge.getTextAlignStart();
                        break;
                    }
            }
            TextStyle style = ValueClassBridge.copyWithTextAlign(labelStyle, textAlign);
            // Passing 0 as the changed flags makes the callee compare text, style and maxLines for
            // itself.
            BoleroTextKt.plainText(this.text, style, this.maxLines, composer, 0);
        }
        return Unit.INSTANCE;
    }

}
