/*
 * Renders one price display in small body style from a captured success state. invoke either skips
 * or remembers two StateSuccessValueSupplier instances, with arguments 2 and 3, in separate
 * replace groups. It then passes them to PriceDisplay as its two Function0 arguments. The state is
 * set once by the constructor and read on every composition.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * The field is typed as NetworkDataState, but the constructor accepts only
 * NetworkDataState.Success. The casts back to Success in invoke therefore always hold.
 */
public final class SuccessPriceDisplayAltContent implements Function2 {
    public final NetworkDataState $success;

    public SuccessPriceDisplayAltContent(NetworkDataState.Success success) {
        this.$success = success;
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
        PriceDisplayStyle style = BoleroTheme.getTypography(composer).priceStyles.body.small;
        Composer composerImpl = (Composer) composer;
        // Each supplier is remembered and only rebuilt when the captured state changes.
        composerImpl.startReplaceGroup(230699189);
        NetworkDataState success = this.$success;
        boolean primaryChanged = composerImpl.changed(success);
        Object primarySupplier = composerImpl.rememberedValue();
        // On first composition the Empty marker forces the supplier built with 2. A later
        // composition with an unchanged state reuses it.
        if (primaryChanged || primarySupplier == Composer.Companion.getEmpty()) {
            primarySupplier = new StateSuccessValueSupplier((NetworkDataState.Success) success, 2);
            composerImpl.updateRememberedValue(primarySupplier);
        }
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(230701706);
        // This second changed call on the same state compares against its own slot, so a new state
        // rebuilds both suppliers in one pass.
        boolean secondaryChanged = composerImpl.changed(success);
        Object secondarySupplier = composerImpl.rememberedValue();
        if (secondaryChanged || secondarySupplier == Composer.Companion.getEmpty()) {
            secondarySupplier = new StateSuccessValueSupplier((NetworkDataState.Success) success, 3);
            composerImpl.updateRememberedValue(secondarySupplier);
        }
        composerImpl.endReplaceGroup();
        // The supplier built with 2 goes first and the one built with 3 second; the other
        // arguments are fixed literals.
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
