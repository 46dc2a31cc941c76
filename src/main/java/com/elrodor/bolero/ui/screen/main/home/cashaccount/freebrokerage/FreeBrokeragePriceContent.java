/*
 * Draws a price display for a successful network state during composition. It reads the small
 * price style from the theme, remembers two value suppliers built from the state, and hands both
 * to PriceDisplay. Each supplier sits in its own replace group with a distinct key, so the slots
 * are looked up in the same order on every recomposition.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.StateSuccessValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FreeBrokeragePriceContent implements Function2 {
    public final NetworkDataState state;

    /**
     * Only a Success state is accepted here, and invoke later casts the stored NetworkDataState
     * back to Success when it builds the suppliers.
     */
    public FreeBrokeragePriceContent(NetworkDataState.Success success) {
        this.state = success;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // The second argument is a flags int. When it masked with 11 equals 2 (for example a flags
        // value of 2) and the composer reports skipping, the group is skipped and nothing is
        // redrawn.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
            return Unit.INSTANCE;
        }
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).getPriceDisplays().getSmall();
        composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-1744003103);
        NetworkDataState success = this.state;
        // Each supplier is rebuilt only when the state changed or the slot still holds
        // Composer.Companion.getEmpty(); otherwise the stored supplier is reused.
        boolean changed = composerImpl.changed(success);
        Object rememberedValue = composerImpl.rememberedValue();
        PriceDisplayStyle style = priceDisplayStyle;
        Object obj3 = rememberedValue;
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            obj3 = new StateSuccessValueSupplier((NetworkDataState.Success) success, 8);
            composerImpl.updateRememberedValue(obj3);
        }
        composerImpl.endReplaceGroup();
        Function0 function0 = (Function0) obj3;
        // This group mirrors the first one and differs only in its key and the int handed to the
        // supplier, 9 instead of 8.
        composerImpl.startReplaceGroup(-1744000821);
        boolean changed2 = composerImpl.changed(success);
        Object rememberedValue2 = composerImpl.rememberedValue();
        Object obj4 = rememberedValue2;
        if (changed2 || rememberedValue2 == Composer.Companion.getEmpty()) {
            obj4 = new StateSuccessValueSupplier((NetworkDataState.Success) success, 9);
            composerImpl.updateRememberedValue(obj4);
        }
        composerImpl.endReplaceGroup();
        // The first supplier goes in as the third argument and the second as the fifth; the
        // trailing 64 and 489 are fixed literals.
        BoleroPriceDisplayKt.PriceDisplay(null, style, function0, null, (Function0) obj4, false, null, null, 0, composerImpl, 64, 489);
        return Unit.INSTANCE;
    }
}
