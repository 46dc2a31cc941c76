/*
 * Composes one price display in the small body price style, with two click actions built from the
 * held amount and balance. Each action is remembered in its own replace group and keyed by the
 * value it is built from. A new action is made only when that value changes, or when no action is
 * stored yet. Otherwise the same action object is handed to PriceDisplay on each recomposition.
 * The group keys and the int passed to both action constructors, here 12, are what set this class
 * apart from its sibling displays.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import app.pricediff.AmountClickAction;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BalancePriceDisplay5 implements Function2 {
    public final double amount;
    public final CashAccountBalancesResponse.Balance balance;

    public BalancePriceDisplay5(double amount, CashAccountBalancesResponse.Balance balance) {
        this.amount = amount;
        this.balance = balance;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        PriceDisplayStyle priceDisplayStyle;
        Composer composer = (Composer) composerArg;
        // The body is skipped only when changedArg & 11 equals 2 and getSkipping() is true: 2 or 6 can skip,
        // 3 or 10 always run it.
        if ((((Number) changedArg).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            BoleroTheme.INSTANCE.getClass();
            priceDisplayStyle = BoleroTheme.getTypography(composer).priceStyles.body.small;
            Composer composerImpl = (Composer) composer;
            // changed() takes up a slot before rememberedValue() reads the next one. Those two
            // calls must therefore stay in this order, and inside this group, on every
            // composition.
            composerImpl.startReplaceGroup(47529716);
            double amount = this.amount;
            // The double overload compares by value, so amount 5.0 followed by 5.0 keeps the
            // stored action.
            boolean amountChanged = composerImpl.changed(amount);
            Object amountSlot = composerImpl.rememberedValue();
            // A new action is made only when changed(amount) is true or rememberedValue() returned
            // Composer.Companion.getEmpty(); otherwise the object rememberedValue() returned is reused.
            if (amountChanged || amountSlot == Composer.Companion.getEmpty()) {
                amountSlot = new AmountClickAction(amount, 12);
                composerImpl.updateRememberedValue(amountSlot);
            }
            Function0 amountAction = (Function0) amountSlot;
            composerImpl.endReplaceGroup();
            composerImpl.startReplaceGroup(47531355);
            CashAccountBalancesResponse.Balance balance = this.balance;
            boolean balanceChanged = composerImpl.changed(balance);
            Object balanceSlot = composerImpl.rememberedValue();
            // changed(balance) compares the new balance with the stored one using equals, so an
            // equal but new Balance object keeps the old action.
            if (balanceChanged || balanceSlot == Composer.Companion.getEmpty()) {
                balanceSlot = new BalanceClickAction(balance, 12);
                composerImpl.updateRememberedValue(balanceSlot);
            }
            Function0 balanceAction = (Function0) balanceSlot;
            composerImpl.endReplaceGroup();
            // The remembered amount action goes in the third argument and the balance action in
            // the fifth. The other values are fixed, including the two trailing ints 64 and 489.
            BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, amountAction, null, balanceAction, false, null, null, 0, composerImpl, 64, 489);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
