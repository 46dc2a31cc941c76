package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.pricediff.AmountClickAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Shows a small body-style price whose first supplier comes from a plain amount and whose second
 * comes from a balance.
 */
public final class AmountBalancePriceDisplayContent implements Function2 {
    public final double $amount;
    public final CashAccountBalancesResponse.Balance $balance;

    public AmountBalancePriceDisplayContent(double amount, CashAccountBalancesResponse.Balance balance) {
        this.$amount = amount;
        this.$balance = balance;
    }

    @Override
    public final Object k(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // 11 is binary 1011. Flags 2 or 6 give 2 and may return early without drawing; flags 3 or
        // 10 always draw.
        if ((iIntValue & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.a;
            }
        }
        PriceDisplayStyle style = BoleroTheme.getTypography(composer).priceStyles.body.small;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        // Each supplier is remembered and only rebuilt when its captured value changes.
        composerImpl.a0(47424596);
        double amount = this.$amount;
        // The amount is a primitive double and goes through c rather than g. A new amount rebuilds
        // only this supplier.
        boolean amountChanged = composerImpl.c(amount);
        Object amountSupplier = composerImpl.P();
        if (amountChanged || amountSupplier == Composer.Companion.b) {
            amountSupplier = new AmountClickAction(amount, 7);
            composerImpl.k0(amountSupplier);
        }
        composerImpl.s(false);
        composerImpl.a0(47426363);
        CashAccountBalancesResponse.Balance balance = this.$balance;
        boolean balanceChanged = composerImpl.g(balance);
        Object balanceSupplier = composerImpl.P();
        if (balanceChanged || balanceSupplier == Composer.Companion.b) {
            // Both suppliers pass 7, but they are different classes: AmountClickAction over the
            // amount and BalanceClickAction over the balance.
            balanceSupplier = new BalanceClickAction(balance, 7);
            composerImpl.k0(balanceSupplier);
        }
        composerImpl.s(false);
        BoleroPriceDisplayKt.PriceDisplay(
                null,
                style,
                (Function0) amountSupplier,
                null,
                (Function0) balanceSupplier,
                false,
                null,
                null,
                0,
                composerImpl,
                64,
                489);
        return Unit.a;
    }
}
