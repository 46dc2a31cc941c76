package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.catalog.group.ComposableSingletons$KatalogComponentsKt;
import com.elrodor.bolero.ui.component.common.container.PanelComponentFormsKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PanelPreview2 implements Function2 {
    public static final PanelPreview2 INSTANCE = new PanelPreview2();

    @Override
    public final Object invoke(Object object, Object object2) {
        Composer composer = (Composer) object;
        Composer impl;
        if ((((Number) object2).intValue() & 0xB) == 2 && (impl = (Composer) composer).getSkipping()) {
            impl.skipToGroupEnd();
        } else {
            Modifier.Companion companion = Modifier.Companion;
            // The single value 16 feeds both the padding call on the modifier and all four
            // sides of the content padding. Changing it here keeps them equal.
            float padding = 16;
            Dp.Companion dpCompanion = Dp.Companion;
            // padding wraps the companion first and SizeKt.fillMaxWidth is applied to its result, so
            // swapping the two calls changes the modifier chain.
            Modifier modifier = SizeKt.fillMaxWidth(ValueClassBridge.padding(companion, padding), 1f);
            long background = BoleroTheme.getColors(composer).getPanelBackground();
            PaddingValuesImpl contentPadding = (PaddingValuesImpl) ValueClassBridge.paddingValues(padding, padding, padding, padding);
            PanelComponentFormsKt.BoleroPanelComponent(modifier, contentPadding, background, 0L, false, true, null, null,
                    null, ComposableSingletons$KatalogComponentsKt.componentsSample14, composer, 805527606, 456);
        }
        return Unit.INSTANCE;
    }
}
