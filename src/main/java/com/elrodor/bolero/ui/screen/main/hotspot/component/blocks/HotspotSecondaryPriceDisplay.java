package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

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
        // With flags 2 the masked value is 2. If G() is also true, U() runs and the method returns
        // early. Any other masked value always composes.
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.INSTANCE;
            }
        }
        DecimalConfig.Price.Detailed detailed = DecimalConfig.Price.Detailed.INSTANCE;
        PriceDisplayStyle priceDisplayStyle = BoleroTheme.getTypography(composer).price.heroPointsAndPercentage.displayStyle;
        ComposerImpl composerImpl2 = (ComposerImpl) composer;
        composerImpl2.a0(988210657);
        double d = this.price;
        boolean c = composerImpl2.c(d);
        Object P = composerImpl2.P();
        if (c || P == Composer.Companion.b) {
            // A new supplier is built only when c(price) is true or P() returns
            // Composer.Companion.b. Otherwise the instance stored through k0 is reused.
            P = new DoubleValueSupplier(d, 5);
            composerImpl2.k0(P);
        }
        Function0 function0 = (Function0) P;
        composerImpl2.s(false);
        composerImpl2.a0(988212325);
        HotspotSummaryResponse hotspotSummaryResponse = this.summary;
        boolean g = composerImpl2.g(hotspotSummaryResponse);
        Object P2 = composerImpl2.P();
        // The same rule applies to the summary provider, checked through g(summary) independently
        // of the price check above.
        if (g || P2 == Composer.Companion.b) {
            P2 = new HotspotSummaryValueProvider(hotspotSummaryResponse, 8);
            composerImpl2.k0(P2);
        }
        Function0 function02 = (Function0) P2;
        composerImpl2.s(false);
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, function02, false, null, detailed, 0, composerImpl2, 12582976, 361);
        return Unit.INSTANCE;
    }
}
