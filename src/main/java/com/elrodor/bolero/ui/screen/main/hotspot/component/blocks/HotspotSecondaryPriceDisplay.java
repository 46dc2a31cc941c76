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

/**
 * Second price display for a hotspot summary. Style and Detailed decimal config match
 * HotspotPriceDisplay; only the supplier variants differ, 5 and 8 instead of 4 and 7.
 */
public final class HotspotSecondaryPriceDisplay implements Function2 {
    public final double price;
    public final HotspotSummaryResponse summary;

    public HotspotSecondaryPriceDisplay(double d, HotspotSummaryResponse hotspotSummaryResponse) {
        this.price = d;
        this.summary = hotspotSummaryResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // With flags 2 the masked value is 2. If getSkipping() is also true, skipToGroupEnd() runs and the method returns
        // early. Any other masked value always composes.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        DecimalConfig.Price.Detailed detailed = DecimalConfig.Price.Detailed.INSTANCE;
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).getPrice().getNormal().getMediumStyle();
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(988210657);
        double d = this.price;
        boolean c = composerImpl2.changed(d);
        Object P = composerImpl2.rememberedValue();
        if (c || P == Composer.Companion.getEmpty()) {
            // A new supplier is built only when changed(price) is true or rememberedValue() returns
            // Composer.Companion.getEmpty(). Otherwise the instance stored through updateRememberedValue is reused.
            P = new DoubleValueSupplier(d, 5);
            composerImpl2.updateRememberedValue(P);
        }
        Function0 function0 = (Function0) P;
        composerImpl2.endReplaceGroup();
        composerImpl2.startReplaceGroup(988212325);
        HotspotSummaryResponse hotspotSummaryResponse = this.summary;
        boolean g = composerImpl2.changed(hotspotSummaryResponse);
        Object P2 = composerImpl2.rememberedValue();
        // The same rule applies to the summary provider, checked through changed(summary) independently
        // of the price check above.
        if (g || P2 == Composer.Companion.getEmpty()) {
            P2 = new HotspotSummaryValueProvider(hotspotSummaryResponse, 8);
            composerImpl2.updateRememberedValue(P2);
        }
        Function0 function02 = (Function0) P2;
        composerImpl2.endReplaceGroup();
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, detailed, 0, composerImpl2, 12582976, 361);
        return Unit.INSTANCE;
    }
}
