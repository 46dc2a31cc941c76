/*
 * Renders one price display in small body style and colours it with the theme's negative colour
 * when the captured balance is below zero. invoke either skips or first chooses the colour inside
 * its own replace group. It then remembers two BalanceClickAction suppliers, with arguments 0 and
 * 1, in further groups. The colour and both suppliers are passed to PriceDisplay. The colour is
 * recomputed on every non-skipped composition, while the suppliers are reused until the balance
 * changes.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Color;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The captured balance drives both the colour choice and the two suppliers.
 */
public final class NegativeBalancePriceDisplayContent implements Function2 {
    public final CashAccountBalancesResponse.Balance $balance;

    public NegativeBalancePriceDisplayContent(CashAccountBalancesResponse.Balance balance) {
        this.$balance = balance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The body is skipped only when the flags masked with 11 equal 2 and the composer also
        // reports skipping. Otherwise the balance is read straight away for the colour check.
        if ((iIntValue & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composerImpl = (Composer) composer;
        // The colour check runs inside its own replace group, which also covers the theme read for
        // the negative colour.
        composerImpl.startReplaceGroup(-1733906518);
        CashAccountBalancesResponse.Balance balance = this.$balance;
        // A negative balance is shown in the theme's negative color.
        Color color;
        // The balance value is read as a Number and compared as a double. For example, -12.5
        // selects the negative colour, while 0.0 and 40.0 leave the colour null. A NaN value fails
        // the comparison and also leaves it null.
        if (((Number) balance.balance.getValue()).doubleValue() < 0.0d) {
            color = ValueClassBridge.boxedColor(BoleroTheme.getColors(composerImpl).getNegative());
        } else {
            color = null;
        }
        composerImpl.endReplaceGroup();
        // The style is read after the colour group has closed, so the theme typography read sits
        // outside that group.
        PriceDisplayStyle style = BoleroTheme.getTypography(composerImpl).priceStyles.body.small;
        // Each supplier is remembered and only rebuilt when the captured balance changes.
        composerImpl.startReplaceGroup(-1733903455);
        boolean primaryChanged = composerImpl.changed(balance);
        Object primarySupplier = composerImpl.rememberedValue();
        // On first composition the Empty marker forces the BalanceClickAction built with 0; after
        // that, only a changed balance replaces it.
        if (primaryChanged || primarySupplier == Composer.Companion.getEmpty()) {
            primarySupplier = new BalanceClickAction(balance, 0);
            composerImpl.updateRememberedValue(primarySupplier);
        }
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-1733901572);
        // This second check on the same balance uses its own slot, so a balance change rebuilds
        // both suppliers.
        boolean secondaryChanged = composerImpl.changed(balance);
        Object secondarySupplier = composerImpl.rememberedValue();
        if (secondaryChanged || secondarySupplier == Composer.Companion.getEmpty()) {
            secondarySupplier = new BalanceClickAction(balance, 1);
            composerImpl.updateRememberedValue(secondarySupplier);
        }
        composerImpl.endReplaceGroup();
        // The colour fills the argument the sibling lambdas leave null. When the balance is zero
        // or positive, PriceDisplay receives null there as well.
        BoleroPriceDisplayKt.PriceDisplay(
                null,
                style,
                (Function0) primarySupplier,
                null,
                (Function0) secondarySupplier,
                false,
                color,
                null,
                0,
                composerImpl,
                64,
                425);
        return Unit.INSTANCE;
    }
}
