/*
 * Shows a portfolio position's price line in the theme's medium price style, with both displayed
 * values taken from the same row. invoke may skip when the composer allows it. Otherwise it
 * remembers two PortfolioPositionValueSupplier instances for the row, built with 3 and 4, each in
 * its own replace group. Both are passed to BoleroPriceDisplayKt.PriceDisplay.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PositionPriceDisplay implements Function2 {
    public final PortfolioPositionsResponse.Row row;

    public PositionPriceDisplay(PortfolioPositionsResponse.Row row) {
        this.row = row;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags 2 mask to 2 and allow a skip when getSkipping() is true. Any other masked value,
        // such as 3 from flags 3, goes on to compose.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).getPrice().getNormal().getMediumStyle();
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(1795809215);
        PortfolioPositionsResponse.Row row = this.row;
        boolean g = composerImpl2.changed(row);
        Object P = composerImpl2.rememberedValue();
        // The empty sentinel is read once and compared against both remembered values.
        Object obj3 = Composer.Companion.getEmpty();
        // The first supplier is rebuilt only when changed(row) is true or rememberedValue() returns
        // Composer.Companion.getEmpty().
        if (g || P == obj3) {
            P = new PortfolioPositionValueSupplier(row, 3);
            composerImpl2.updateRememberedValue(P);
        }
        Function0 function0 = (Function0) P;
        composerImpl2.endReplaceGroup();
        composerImpl2.startReplaceGroup(1795811920);
        // The second supplier makes its own changed(row) check, so the row is checked twice even though
        // both suppliers share it.
        boolean g2 = composerImpl2.changed(row);
        Object P2 = composerImpl2.rememberedValue();
        if (g2 || P2 == obj3) {
            P2 = new PortfolioPositionValueSupplier(row, 4);
            composerImpl2.updateRememberedValue(P2);
        }
        Function0 function02 = (Function0) P2;
        composerImpl2.endReplaceGroup();
        // The first supplier fills the third argument and the second fills the fifth. No decimal
        // configuration is passed, matching PortfolioRowPriceDisplay.
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, null, 0, composerImpl2, 64, 489);
        return Unit.INSTANCE;
    }
}
