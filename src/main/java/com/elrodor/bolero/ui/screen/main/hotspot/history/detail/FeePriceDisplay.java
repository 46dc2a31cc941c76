/*
 * Renders a medium, bold price display for a fee, as a function given a Composer and an int of
 * flags. The amount becomes a remembered supplier in one replace group, and the fee becomes a
 * remembered ActionDispatcher in a second group. Both go to PriceDisplay with the style. While
 * amount and fee are unchanged, the remembered objects keep the functions passed to PriceDisplay
 * identical across recompositions.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.DoubleValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.tabs.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FeePriceDisplay implements Function2 {
    public final double amount;
    public final PortfolioTransactionDetailResponse.Fee fee;

    public FeePriceDisplay(double amount, PortfolioTransactionDetailResponse.Fee fee) {
        this.amount = amount;
        this.fee = fee;
    }

    @Override
    public final Object invoke(Object composer, Object obj2) {
        Composer composer2 = (Composer) composer;
        int i2 = ((Number) obj2).intValue();
        // The body is skipped, returning Unit, only when the masked flags equal 2 and the composer
        // allows skipping.
        if ((i2 & 11) == 2) {
            Composer composerImpl = (Composer) composer2;
            if (composerImpl.getSkipping()) {
                ((Composer) composer2).skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        BoleroTheme boleroTheme = BoleroTheme.INSTANCE;
        boleroTheme.getClass();
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer2).getPriceDisplay().getMedium().getBold();
        Composer composerImpl2 = (Composer) composer2;
        composerImpl2.startReplaceGroup(1116550876);
        boolean zC = composerImpl2.changed(amount);
        Object objP = composerImpl2.rememberedValue();
        // The amount supplier is rebuilt only when the amount check is true or the stored object
        // is Composer.Companion.getEmpty().
        if (zC || objP == Composer.Companion.getEmpty()) {
            objP = new DoubleValueSupplier(amount, 10);
            composerImpl2.updateRememberedValue(objP);
        }
        Function0 function0 = (Function0) objP;
        composerImpl2.endReplaceGroup();
        composerImpl2.startReplaceGroup(1116552902);
        // changed(fee) compares the fee against the value kept from the last composition. A new
        // ActionDispatcher is therefore built for a different fee, or when the slot holds the
        // empty marker.
        boolean zG = composerImpl2.changed(fee);
        Object objP2 = composerImpl2.rememberedValue();
        if (zG || objP2 == Composer.Companion.getEmpty()) {
            objP2 = new ActionDispatcher(25, fee);
            composerImpl2.updateRememberedValue(objP2);
        }
        Function0 function02 = (Function0) objP2;
        composerImpl2.endReplaceGroup();
        // Both replace groups are closed before this call, so PriceDisplay runs outside them.
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, null, 0, composerImpl2, 64, 489);
        return Unit.INSTANCE;
    }
}
