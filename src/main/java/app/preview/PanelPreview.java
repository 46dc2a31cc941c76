/*
 * Shows a panel container with a shared sample content lambda. On a non-skipping pass it builds a
 * full-width modifier with a 16 dp outer margin and reads the panel background color from the
 * theme. It also creates 16 dp inner padding on every side and reads the current Android Context
 * from the composition locals. The panel gets all of these, plus a click action built from that
 * Context.
 */
package app.preview;

import app.compose.ValueClassBridge;
import android.content.Context;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogComponentsKt;
import com.elrodor.bolero.ui.component.common.container.PanelComponentFormsKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelPreview implements Function2 {
    public static final PanelPreview INSTANCE = new PanelPreview();

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        int changed = ((Number) p2).intValue();
        Composer composerImpl = (Composer) composer;
        // Skip when the composer reports that nothing changed
        if ((changed & 11) == 2 && composerImpl.getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            Dp.Companion dpCompanion = Dp.Companion;
            // Padding comes before fillMaxWidth, so the panel fills the width left over after a 16
            // dp margin on each side.
            Modifier modifier = SizeKt.fillMaxWidth(ValueClassBridge.padding(Modifier.Companion, 16), 1.0f);
            BoleroTheme.INSTANCE.getClass();
            // The color is read through the composer from the theme, and passed on as a packed
            // long value.
            long color = BoleroTheme.getColors(composerImpl).getPanelBackground();
            PaddingValuesImpl padding = (PaddingValuesImpl) ValueClassBridge.paddingValues(16, 16, 16, 16);
            // consume reads LocalContext at this point in the composition. A new action capturing
            // that Context is built on every non-skipping pass.
            Context context = composerImpl.consume(AndroidCompositionLocals_androidKt.getLocalContext());
            ComposableSingletons$KatalogComponentsKt.INSTANCE.getClass();
            // The content lambda is a shared singleton, so the panel gets the same instance on
            // each pass; the inner padding and the color come from above.
            PanelComponentFormsKt.BoleroPanelComponent(modifier, padding, color, 0L, false, true, null, null, new ToastClickAction(context, 0), ComposableSingletons$KatalogComponentsKt.componentsSample12, composerImpl, 805503030, 216);
        }
        return Unit.INSTANCE;
    }
}
