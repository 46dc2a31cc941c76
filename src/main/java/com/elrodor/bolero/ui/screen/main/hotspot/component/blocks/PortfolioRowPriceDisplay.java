/*
 * Shows a portfolio position's price line with a caller-given label in the theme's medium price
 * style. invoke may skip when the composer allows it. Otherwise it remembers a value supplier for
 * the row and a string supplier for the label, each keyed on its own input, and passes both to
 * BoleroPriceDisplayKt.PriceDisplay. No decimal configuration is passed, and the trailing
 * constants differ from those in the hotspot price displays.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;
import com.elrodor.bolero.ui.component.blueprint.CapturedStringFunction;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PortfolioRowPriceDisplay implements Function2 {
    public final String label;
    public final PortfolioPositionsResponse.Row row;

    public PortfolioRowPriceDisplay(PortfolioPositionsResponse.Row row, String str) {
        this.row = row;
        this.label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Flags 2 mask to 2 and may skip when getSkipping() is true. Flags 3 mask to 3 and always
        // compose, as does any value whose masked bits are not exactly 2.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).getPrice().getNormal().getMediumStyle();
        Composer composerImpl2 = (Composer) composer;
        // This group is closed before the label group opens, so the two remembered suppliers stay
        // in separate slots.
        composerImpl2.startReplaceGroup(1795696659);
        PortfolioPositionsResponse.Row row = this.row;
        boolean g = composerImpl2.changed(row);
        Object P = composerImpl2.rememberedValue();
        // The empty sentinel is read once and used by both remember checks below.
        Object obj3 = Composer.Companion.getEmpty();
        // The value supplier is rebuilt only when changed(row) is true or rememberedValue() returns
        // Composer.Companion.getEmpty(). Otherwise the stored one is reused.
        if (g || P == obj3) {
            P = new PortfolioPositionValueSupplier(row, 1);
            composerImpl2.updateRememberedValue(P);
        }
        Function0 function0 = (Function0) P;
        composerImpl2.endReplaceGroup();
        composerImpl2.startReplaceGroup(1795698996);
        String str = this.label;
        boolean g2 = composerImpl2.changed(str);
        Object P2 = composerImpl2.rememberedValue();
        // The label supplier has its own check through changed(label), independent of the row check
        // above.
        if (g2 || P2 == obj3) {
            P2 = new CapturedStringFunction(str, 10);
            composerImpl2.updateRememberedValue(P2);
        }
        Function0 function02 = (Function0) P2;
        composerImpl2.endReplaceGroup();
        // The row supplier fills the third argument and the label supplier the fifth. null stands
        // where the hotspot displays pass a decimal configuration.
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, null, 0, composerImpl2, 64, 489);
        return Unit.INSTANCE;
    }
}
