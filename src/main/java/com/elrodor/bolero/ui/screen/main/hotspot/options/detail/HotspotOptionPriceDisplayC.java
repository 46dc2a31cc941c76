package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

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

/**
 * Same body as HotspotOptionPriceDisplayA, apart from the startReplaceGroup keys and the supplier arguments 15
 * and 20.
 */
public final class HotspotOptionPriceDisplayC implements Function2 {
    public final double price;
    public final NetworkDataState state;

    /**
     * The parameter type is NetworkDataState.Success, and this is the only place state is
     * assigned, so the cast in invoke always holds.
     */
    public HotspotOptionPriceDisplayC(double d, NetworkDataState.Success networkDataState) {
        this.price = d;
        this.state = networkDataState;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skip only when nothing changed and the composer allows skipping.
        if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
            PriceDisplayStyle style = BoleroTheme.getTypography(composer).getPriceDisplay().getMedium().getBold();
            Composer composerImpl = (Composer) composer;
            // Each startReplaceGroup call here is closed by endReplaceGroup() before the next startReplaceGroup or the PriceDisplay call.
            // Keep the pairs balanced and in this order.
            composerImpl.startReplaceGroup(-393837174);
            double d = this.price;
            boolean priceChanged = composerImpl.changed(d);
            Object rememberedPrice = composerImpl.rememberedValue();
            // The supplier is rebuilt and stored through updateRememberedValue only when changed(d) returns true or rememberedValue()
            // returns Composer.Companion.getEmpty(). Otherwise the earlier object is reused.
            if (priceChanged || rememberedPrice == Composer.Companion.getEmpty()) {
                rememberedPrice = new DoubleValueSupplier(d, 15);
                composerImpl.updateRememberedValue(rememberedPrice);
            }
            Function0 priceProvider = (Function0) rememberedPrice;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(-393835269);
            NetworkDataState networkDataState = this.state;
            boolean stateChanged = composerImpl.changed(networkDataState);
            Object rememberedState = composerImpl.rememberedValue();
            // This follows the same rule for the state: rebuild only when changed(...) returns true or
            // rememberedValue() returns Composer.Companion.getEmpty().
            if (stateChanged || rememberedState == Composer.Companion.getEmpty()) {
                rememberedState = new StateSuccessValueSupplier((NetworkDataState.Success) networkDataState, 20);
                composerImpl.updateRememberedValue(rememberedState);
            }
            Function0 stateProvider = (Function0) rememberedState;
            composerImpl.endReplaceGroup();
            BoleroPriceDisplayKt.PriceDisplay(null, style, priceProvider, null, stateProvider, false, null, null, 0, composerImpl, 64, 489);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
