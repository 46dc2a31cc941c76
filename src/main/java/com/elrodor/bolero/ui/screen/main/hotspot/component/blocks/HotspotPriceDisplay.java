/*
 * Renders a hotspot price line in the theme's medium price style with the Detailed price decimal
 * configuration. invoke may first skip when the composer allows it. Otherwise it wraps the price
 * and the summary each in a remembered Function0 supplier, keyed on that value, and hands both to
 * BoleroPriceDisplayKt.PriceDisplay. Because the suppliers are remembered, recompositions with an
 * unchanged price and summary pass the same supplier instances to PriceDisplay.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;

import app.hotspot.header.HotspotSummaryValueProvider;
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.config.DecimalConfig;
import com.elrodor.bolero.ui.screen.main.home.portfolio.dialog.DoubleValueSupplier;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class HotspotPriceDisplay implements Function2 {
    public final double price;
    public final HotspotSummaryResponse summary;

    public HotspotPriceDisplay(double d, HotspotSummaryResponse hotspotSummaryResponse) {
        this.price = d;
        this.summary = hotspotSummaryResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // Early exit: if the flags masked with 11 equal 2 and getSkipping() is true, skipToGroupEnd() runs and nothing is
        // composed. Flags 2 give 2 & 11 = 2 and may skip; flags 3 give 3 and always compose.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        DecimalConfig.Price.Detailed detailed = DecimalConfig.Price.Detailed.INSTANCE;
        // The style is looked up through BoleroTheme.getTypography(composer) on every composition
        // that does not skip, so it is never held in a remembered slot here.
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).getPrice().getNormal().getMediumStyle();
        Composer composerImpl2 = (Composer) composer;
        // Each remember block sits in its own replace group, and every startReplaceGroup is closed
        // by endReplaceGroup before the next one opens. Unbalanced groups would leave the
        // composer's group structure inconsistent.
        composerImpl2.startReplaceGroup(988188129);
        double d = this.price;
        boolean c = composerImpl2.changed(d);
        Object P = composerImpl2.rememberedValue();
        // The price supplier is rebuilt only when changed(price) is true or rememberedValue() returns
        // Composer.Companion.getEmpty(). Otherwise the stored instance is reused.
        if (c || P == Composer.Companion.getEmpty()) {
            P = new DoubleValueSupplier(d, 4);
            composerImpl2.updateRememberedValue(P);
        }
        Function0 function0 = (Function0) P;
        composerImpl2.endReplaceGroup();
        composerImpl2.startReplaceGroup(988189797);
        HotspotSummaryResponse hotspotSummaryResponse = this.summary;
        boolean g = composerImpl2.changed(hotspotSummaryResponse);
        Object P2 = composerImpl2.rememberedValue();
        // The summary provider follows the same rule as the price supplier, keyed only on
        // changed(summary). A new summary with the same price rebuilds this provider alone.
        if (g || P2 == Composer.Companion.getEmpty()) {
            P2 = new HotspotSummaryValueProvider(hotspotSummaryResponse, 7);
            composerImpl2.updateRememberedValue(P2);
        }
        Function0 function02 = (Function0) P2;
        composerImpl2.endReplaceGroup();
        // The price supplier fills the third argument and the summary provider the fifth, next to
        // the Detailed configuration and composerImpl2. The trailing integers are fixed constants.
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, detailed, 0, composerImpl2, 12582976, 361);
        return Unit.INSTANCE;
    }
}
