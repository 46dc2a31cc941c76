/*
 * Composable lambda body that draws a field's text in the theme body style, taking the color from
 * DalveZaFieldColors by isError and limiting it to maxLines lines. All four inputs are fixed at
 * construction, so a different value needs a new instance.
 */
package app.dalveza;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors;
import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InputFieldText implements Function2 {
    public final boolean isError;
    public final DalveZaFieldColors colors;
    public final String text;
    public final int maxLines;

    public InputFieldText(boolean isError, DalveZaFieldColors colors, String text, int maxLines) {
        this.isError = isError;
        this.colors = colors;
        this.text = text;
        this.maxLines = maxLines;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer composerImpl;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            BoleroTheme.INSTANCE.getClass();
            TextStyle textStyle = BoleroTheme.getTypography(composer).getBodyStyle();
            DalveZaFieldColors colors = this.colors;
            boolean isError = this.isError;
            long textColor;
            // isError true selects getInputTextColor(), and false selects
            // getInputDisabledTextColor().
            if (isError) {
                textColor = colors.getInputTextColor();
            } else {
                if (isError) {
                    throw new NoWhenBranchMatchedException();
                }
                textColor = colors.getInputDisabledTextColor();
            }
            int i = this.maxLines;
            // Only the color of the body style is replaced; the leading null leaves the modifier
            // unset, and 0 and 497 are the trailing flag arguments.
            BoleroTextKt.Text(null, this.text, ValueClassBridge.copyWithColor(textStyle, textColor), i, 0, null, null, null, null, composer, 0, 497);
        }
        return Unit.INSTANCE;
    }
}
