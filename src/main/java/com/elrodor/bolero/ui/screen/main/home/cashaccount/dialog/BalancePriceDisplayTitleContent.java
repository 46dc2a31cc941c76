/*
 * Renders one price display in the medium title style, which sets it apart from the small body
 * style used by its siblings. Both values come from the same captured balance. invoke either skips
 * or remembers two BalanceClickAction suppliers, with arguments 2 and 3, in separate replace
 * groups. It then passes them to PriceDisplay. The balance is fixed by the constructor.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The only state is the captured balance, and both suppliers read it.
 */
public final class BalancePriceDisplayTitleContent implements Function2 {
    public final CashAccountBalancesResponse.Balance $balance;

    public BalancePriceDisplayTitleContent(CashAccountBalancesResponse.Balance balance) {
        this.$balance = balance;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int iIntValue = ((Number) obj2).intValue();
        // The body is skipped only when the flags masked with 11 equal 2 and the composer also
        // reports skipping.
        if ((iIntValue & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // The style is read from the theme on every non-skipped composition, so a theme change
        // takes effect on the next run.
        PriceDisplayStyle style = BoleroTheme.getTypography(composer).priceStyles.title.medium;
        Composer composerImpl = (Composer) composer;
        // Each supplier is remembered and only rebuilt when the captured balance changes.
        composerImpl.startReplaceGroup(-1733735553);
        CashAccountBalancesResponse.Balance balance = this.$balance;
        boolean primaryChanged = composerImpl.changed(balance);
        Object primarySupplier = composerImpl.rememberedValue();
        // The Empty marker on first composition forces the BalanceClickAction built with 2. After
        // that, only a changed balance replaces it.
        if (primaryChanged || primarySupplier == Composer.Companion.getEmpty()) {
            primarySupplier = new BalanceClickAction(balance, 2);
            composerImpl.updateRememberedValue(primarySupplier);
        }
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-1733733732);
        // The second changed check on the same balance uses its own slot, so a new balance
        // rebuilds both suppliers together.
        boolean secondaryChanged = composerImpl.changed(balance);
        Object secondarySupplier = composerImpl.rememberedValue();
        if (secondaryChanged || secondarySupplier == Composer.Companion.getEmpty()) {
            secondarySupplier = new BalanceClickAction(balance, 3);
            composerImpl.updateRememberedValue(secondarySupplier);
        }
        composerImpl.endReplaceGroup();
        // Only the style and the two suppliers come from this lambda; the remaining arguments are
        // fixed literals.
        BoleroPriceDisplayKt.PriceDisplay(
                null,
                style,
                (Function0) primarySupplier,
                null,
                (Function0) secondarySupplier,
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
