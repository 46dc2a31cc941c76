/*
 * Stateless composable lambda that draws one string resource as full-width centered text in the
 * theme's secondary style. Typography and colors are read from BoleroTheme on each composition,
 * and the lambda keeps no fields.
 */
package app.dalveza;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.style.TextAlign;

import com.elrodor.bolero.ui.component.common.text.BoleroTextKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CenteredStringText implements Function2 {
    /**
     * A single shared instance suffices because the lambda captures nothing, so callers reuse
     * INSTANCE instead of allocating.
     */
    public static final CenteredStringText INSTANCE = new CenteredStringText();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        Composer composerImpl;
        // skip when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Modifier modifier = Modifier.Companion;
            TextAlign.Companion.getClass();
            // The alignment is held as an int here and boxed by ValueClassBridge.boxedTextAlign
            // before it reaches Text.
            int alignment = ValueClassBridge.getTextAlignCenter();
            BoleroTheme.INSTANCE.getClass();
            // Uses the secondary style recolored with secondaryText. The 16777214 mask is
            // 0xFFFFFE, which leaves the color as the only override, and the alignment is
            // TextAlign.Center.
            BoleroTextKt.Text(SizeKt.fillMaxWidth(modifier, 1.0f), StringResources_androidKt.stringResource(2131821244, composer, 0), ValueClassBridge.copyWithColor(BoleroTheme.getTypography(composer).getSecondaryStyle(), BoleroTheme.getColors(composer).getSecondaryText()), 1, 0, ValueClassBridge.boxedTextAlign(alignment), null, null, null, composer, 3078, 464);
        }
        return Unit.INSTANCE;
    }
}
