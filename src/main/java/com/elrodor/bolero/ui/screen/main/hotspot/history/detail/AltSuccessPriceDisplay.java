/*
 * Renders a small, regular-weight price display from an amount and a successful network state, as
 * a function that takes a Composer and an int of flags. The amount and the state each become a
 * no-argument supplier. Each supplier is remembered in its own replace group, so a recomposition
 * with unchanged inputs reuses the same supplier objects. Both suppliers then go to PriceDisplay
 * together with the style.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.StateSuccessValueSupplier;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.DoubleValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class AltSuccessPriceDisplay implements Function2 {
    public final double amount;
    public final NetworkDataState state;

    public AltSuccessPriceDisplay(double amount, NetworkDataState.Success state) {
        this.amount = amount;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int i2 = ((Number) obj2).intValue();
        // When the masked flags equal 2 and the composer reports it may skip, the whole body is
        // skipped and nothing is read or remembered on this pass.
        if ((i2 & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                ((Composer) composer).skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        BoleroTheme boleroTheme = BoleroTheme.INSTANCE;
        boleroTheme.getClass();
        // This variant takes the small regular style, while the other two price displays in this
        // package take the medium bold one.
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).getPriceDisplay().getSmall().getRegular();
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(45396094);
        boolean zC = composerImpl2.changed(amount);
        Object objP = composerImpl2.rememberedValue();
        // The supplier is rebuilt when changed(amount) is true or the slot still holds the empty
        // marker, as on first composition; otherwise the stored one is reused.
        if (zC || objP == Composer.Companion.getEmpty()) {
            objP = new DoubleValueSupplier(amount, 11);
            composerImpl2.updateRememberedValue(objP);
        }
        Function0 function0 = (Function0) objP;
        composerImpl2.endReplaceGroup();
        composerImpl2.startReplaceGroup(45397871);
        boolean zG = composerImpl2.changed(state);
        Object objP2 = composerImpl2.rememberedValue();
        if (zG || objP2 == Composer.Companion.getEmpty()) {
            // This cast cannot fail, because the final field is only set by the constructor, and
            // the constructor accepts NetworkDataState.Success only.
            NetworkDataState.Success state2 = (NetworkDataState.Success) state;
            objP2 = new StateSuccessValueSupplier(state2, 12);
            composerImpl2.updateRememberedValue(objP2);
        }
        Function0 function02 = (Function0) objP2;
        composerImpl2.endReplaceGroup();
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, null, 0, composerImpl2, 64, 489);
        return Unit.INSTANCE;
    }
}
