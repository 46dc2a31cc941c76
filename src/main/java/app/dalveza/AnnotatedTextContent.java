/*
 * Composable lambda body that draws one full-width annotated text in the theme's body style. It
 * builds that text by passing the stored text and annotation to AnnotationUtil.highlightText with
 * a span style, and the theme typography is read on every composition.
 */
package app.dalveza;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.util.AnnotationUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class AnnotatedTextContent implements Function2 {
    public final String text;
    public final String annotation;

    public AnnotatedTextContent(String text, String annotation) {
        this.text = text;
        this.annotation = annotation;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer composerImpl;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            BoleroTheme.INSTANCE.getClass();
            TextStyle textStyle = BoleroTheme.getTypography(composer).getBodyStyle();
            AnnotationUtil.INSTANCE.getClass();
            // Only the font weight FontWeight.Companion.getBold() is supplied to the span.
            BoleroTextKt.AnnotatedText(SizeKt.fillMaxWidth(modifier, 1.0f), AnnotationUtil.INSTANCE.highlightText(this.text, this.annotation, ValueClassBridge.spanStyle(FontWeight.Companion.getBold())), textStyle, 1, 0, null, null, null, null, null, null, composer, 3078, 0, 2032);
        }
        return Unit.INSTANCE;
    }
}
