/*
 * Renders one price display in small body style as a Compose content lambda that takes a Composer
 * and change flags. Each call to invoke either skips the body, when the composer allows it, or
 * builds two suppliers and hands them to PriceDisplay. The first supplier is built from the
 * captured amount and the second from the captured balance. Each supplier is remembered in its own
 * replace group. Both captured values are fixed by the constructor and read again on every
 * composition.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.pricediff.AmountClickAction;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The amount and balance fields are final, so showing different values takes a new instance rather
 * than a mutation.
 */
public final class AmountBalancePriceDisplayContent implements Function2 {
    public final double $amount;
    public final CashAccountBalancesResponse.Balance $balance;

    public AmountBalancePriceDisplayContent(double amount, CashAccountBalancesResponse.Balance balance) {
        this.$amount = amount;
        this.$balance = balance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The body is skipped only when the flags masked with 11 equal 2 and the composer also
        // reports that it is skipping. skipToGroupEnd then leaves the slot table where a full run
        // would have left it.
        if ((iIntValue & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        PriceDisplayStyle style = BoleroTheme.getTypography(composer).priceStyles.body.small;
        Composer composerImpl = (Composer) composer;
        // Each supplier is remembered and only rebuilt when its captured value changes.
        composerImpl.startReplaceGroup(47424596);
        double amount = this.$amount;
        boolean amountChanged = composerImpl.changed(amount);
        Object amountSupplier = composerImpl.rememberedValue();
        // On first composition rememberedValue returns the Empty marker, so a supplier is always
        // built. Later, an unchanged amount such as 25.0 reuses the stored supplier, while a new
        // amount such as 30.0 replaces it.
        if (amountChanged || amountSupplier == Composer.Companion.getEmpty()) {
            amountSupplier = new AmountClickAction(amount, 7);
            composerImpl.updateRememberedValue(amountSupplier);
        }
        composerImpl.endReplaceGroup();
        // The second replace group gives the balance supplier its own slot, so it never reads back
        // the amount supplier stored just above.
        composerImpl.startReplaceGroup(47426363);
        CashAccountBalancesResponse.Balance balance = this.$balance;
        boolean balanceChanged = composerImpl.changed(balance);
        Object balanceSupplier = composerImpl.rememberedValue();
        if (balanceChanged || balanceSupplier == Composer.Companion.getEmpty()) {
            balanceSupplier = new BalanceClickAction(balance, 7);
            composerImpl.updateRememberedValue(balanceSupplier);
        }
        composerImpl.endReplaceGroup();
        // Only the style and the two suppliers come from this lambda; every other argument is a
        // fixed literal.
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
        return Unit.INSTANCE;
    }
}
