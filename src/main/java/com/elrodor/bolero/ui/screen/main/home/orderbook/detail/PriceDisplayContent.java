package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.elrodor.bolero.ui.component.blueprint.CapturedStringFunction;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.config.DecimalConfig;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.pricediff.AmountClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PriceDisplayContent implements Function2 {
    public final double price;
    public final String text;

    public PriceDisplayContent(double d, String str) {
        this.price = d;
        this.text = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            ComposerImpl composerImpl = (ComposerImpl) composer;
            if (composerImpl.G()) {
                composerImpl.U();
                return Unit.INSTANCE;
            }
        }
        DecimalConfig.Price.Detailed decimals = DecimalConfig.Price.Detailed.INSTANCE;
        PriceDisplayStyle style = BoleroTheme.typography(composer).prices.detail.regular;
        ComposerImpl composerImpl = (ComposerImpl) composer;
        composerImpl.a0(-809798831);
        double d = this.price;
        boolean priceChanged = composerImpl.changed(d);
        Object priceSupplier = composerImpl.P();
        // Rebuilt only when the price differs under composerImpl.changed(double) or P() returned
        // Composer.Companion.b. Otherwise the stored supplier is reused and BoleroPriceDisplay
        // receives the same function object.
        if (priceChanged || priceSupplier == Composer.Companion.b) {
            priceSupplier = new AmountClickAction(d, 21);
            composerImpl.k0(priceSupplier);
        }
        Function0 priceFunction = (Function0) priceSupplier;
        composerImpl.s(false);
        composerImpl.a0(-809797095);
        String str = this.text;
        boolean textChanged = composerImpl.g(str);
        Object textSupplier = composerImpl.P();
        // The text supplier is keyed on the string through composerImpl.g, independent of the
        // price.
        if (textChanged || textSupplier == Composer.Companion.b) {
            textSupplier = new CapturedStringFunction(str, 5);
            composerImpl.k0(textSupplier);
        }
        Function0 textFunction = (Function0) textSupplier;
        composerImpl.s(false);
        BoleroPriceDisplayKt.BoleroPriceDisplay(null, style, priceFunction, null, textFunction, false, null, decimals, 0,
                composerImpl, 12582976, 361);
        return Unit.INSTANCE;
    }
}
