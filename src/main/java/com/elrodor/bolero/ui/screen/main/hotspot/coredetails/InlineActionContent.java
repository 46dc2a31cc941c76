/*
 * Composable inline text action for an IwNotation core-details entry. It requires the stored type
 * to be HotspotCoreDetailsType.IwNotation and shows that entry's value as INLINE text through
 * BoleroAction. It attaches a HotspotActionLambda built from the screen controls, action variant 4
 * and the same type, so the click handler receives the entry itself.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.button.BoleroActionKt;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.common.button.TextActionType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.hotspot.component.HotspotActionLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class InlineActionContent implements Function2 {
    public final HotspotCoreDetailsType $type;
    public final ScreenControls $controls;

    public InlineActionContent(HotspotCoreDetailsType hotspotCoreDetailsType, ScreenControls screenControls) {
        this.$type = hotspotCoreDetailsType;
        this.$controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // Emitting the action is skipped when the masked flags equal 2 and the composer reports
        // skipping; otherwise the action is rebuilt from the current fields.
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String str = ((HotspotCoreDetailsType.IwNotation) this.$type).value;
            TextActionType textActionType = TextActionType.INLINE;
            BoleroActionKt.BoleroAction(null, new BoleroActionType.Text(str, textActionType), false, false, 0L, null, new HotspotActionLambda(this.$controls, 4, this.$type), composer, 0, 61);
        }
        return Unit.INSTANCE;
    }
}
