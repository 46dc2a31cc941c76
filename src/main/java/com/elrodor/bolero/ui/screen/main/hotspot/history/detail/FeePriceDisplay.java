package com.elrodor.bolero.ui.screen.main.hotspot.history.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioTransactionDetailResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.DoubleValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.tabs.ActionDispatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable content that shows the amount and a fee-derived value in the bold medium price
 * display style.
 */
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
        // The body can be skipped only for flag values whose masked bits equal 2. For example, 2 &
        // 11 = 2 may skip, while 3 & 11 = 3 always runs the body.
        if ((i2 & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer2;
            if (composerImpl.G()) {
                ((ComposerImpl) composer2).U();
                return Unit.INSTANCE;
            }
        }
        BoleroTheme boleroTheme = BoleroTheme.INSTANCE;
        boleroTheme.getClass();
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer2).priceDisplay.medium.bold;
        ComposerImpl composerImpl2 = (ComposerImpl) composer2;
        composerImpl2.a0(1116550876);
        boolean zC = composerImpl2.c(amount);
        Object objP = composerImpl2.P();
        // The amount supplier is rebuilt only when the amount check is true or the stored object
        // is Composer.Companion.b.
        if (zC || objP == Composer.Companion.b) {
            objP = new DoubleValueSupplier(amount, 10);
            composerImpl2.k0(objP);
        }
        Function0 function0 = (Function0) objP;
        composerImpl2.s(false);
        composerImpl2.a0(1116552902);
        boolean zG = composerImpl2.g(fee);
        Object objP2 = composerImpl2.P();
        // The fee supplier follows the same rule, keyed on the fee object instead of the amount.
        if (zG || objP2 == Composer.Companion.b) {
            objP2 = new ActionDispatcher(25, fee);
            composerImpl2.k0(objP2);
        }
        Function0 function02 = (Function0) objP2;
        composerImpl2.s(false);
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, null, 0, composerImpl2, 64, 489);
        return Unit.INSTANCE;
    }
}
