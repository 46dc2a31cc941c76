/*
 * Renders one price display in small body style from a captured balance and a captured label
 * string. On each composition invoke either skips or remembers two suppliers in separate replace
 * groups. The first wraps the balance in BalanceClickAction and the second wraps the label in
 * CapturedStringFunction. Both are then passed to PriceDisplay as Function0 values. The label
 * therefore reaches PriceDisplay in the same form as the balance.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.blueprint.CapturedStringFunction;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The balance and label are captured once in the constructor and never reassigned.
 */
public final class BalanceLabeledPriceDisplayContent implements Function2 {
    public final CashAccountBalancesResponse.Balance $balance;
    public final String $label;

    public BalanceLabeledPriceDisplayContent(CashAccountBalancesResponse.Balance balance, String label) {
        this.$balance = balance;
        this.$label = label;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The body is skipped only when the flags masked with 11 equal 2 and the composer also
        // reports skipping. Otherwise the theme is read and both suppliers are checked.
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
        composerImpl.startReplaceGroup(-1733710884);
        CashAccountBalancesResponse.Balance balance = this.$balance;
        boolean balanceChanged = composerImpl.changed(balance);
        Object primarySupplier = composerImpl.rememberedValue();
        // On first composition the Empty marker forces a new BalanceClickAction. After that, only
        // a balance that compares as changed replaces it.
        if (balanceChanged || primarySupplier == Composer.Companion.getEmpty()) {
            primarySupplier = new BalanceClickAction(balance, 4);
            composerImpl.updateRememberedValue(primarySupplier);
        }
        composerImpl.endReplaceGroup();
        // The label gets its own group and its own changed check. A label change, for example from
        // one string to another, rebuilds only the label supplier and leaves the balance supplier
        // in place.
        composerImpl.startReplaceGroup(-1733708034);
        String label = this.$label;
        boolean labelChanged = composerImpl.changed(label);
        Object labelSupplier = composerImpl.rememberedValue();
        if (labelChanged || labelSupplier == Composer.Companion.getEmpty()) {
            labelSupplier = new CapturedStringFunction(label, 0);
            composerImpl.updateRememberedValue(labelSupplier);
        }
        composerImpl.endReplaceGroup();
        // The balance supplier fills the first Function0 slot and the label supplier fills the
        // second; the remaining arguments are fixed literals.
        BoleroPriceDisplayKt.PriceDisplay(
                null,
                style,
                (Function0) primarySupplier,
                null,
                (Function0) labelSupplier,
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
