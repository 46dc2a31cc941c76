/*
 * Composable content that shows a price together with a captured text, using the detailed price
 * decimals and the regular detail price style. When not skipped, it remembers an AmountClickAction
 * over the price and a CapturedStringFunction over the text. Each sits in its own replace group
 * and is rebuilt only on a changed input or an empty slot. BoleroPriceDisplay then receives both
 * suppliers.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

import androidx.compose.runtime.Composer;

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
        // Skips the whole body when the masked flags equal 2 and the composer reports skipping.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        DecimalConfig.Price.Detailed decimals = DecimalConfig.Price.Detailed.INSTANCE;
        PriceDisplayStyle style = BoleroTheme.typography(composer).prices.detail.regular;
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-809798831);
        double d = this.price;
        boolean priceChanged = composerImpl.changed(d);
        Object priceSupplier = composerImpl.rememberedValue();
        // Rebuilt only when the price differs under composerImpl.changed(double) or rememberedValue() returned
        // Composer.Companion.getEmpty(). Otherwise the stored supplier is reused and BoleroPriceDisplay
        // receives the same function object.
        if (priceChanged || priceSupplier == Composer.Companion.getEmpty()) {
            priceSupplier = new AmountClickAction(d, 21);
            composerImpl.updateRememberedValue(priceSupplier);
        }
        Function0 priceFunction = (Function0) priceSupplier;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-809797095);
        String str = this.text;
        // changed(str) compares with the text stored last time, so an equal string keeps the
        // earlier CapturedStringFunction. The text is only captured here and not inspected.
        boolean textChanged = composerImpl.changed(str);
        Object textSupplier = composerImpl.rememberedValue();
        if (textChanged || textSupplier == Composer.Companion.getEmpty()) {
            textSupplier = new CapturedStringFunction(str, 5);
            composerImpl.updateRememberedValue(textSupplier);
        }
        Function0 textFunction = (Function0) textSupplier;
        composerImpl.endReplaceGroup();
        // textFunction takes the fifth argument slot, the same slot the order detail variants fill
        // with their detail getter.
        BoleroPriceDisplayKt.BoleroPriceDisplay(null, style, priceFunction, null, textFunction, false, null, decimals, 0,
                composerImpl, 12582976, 361);
        return Unit.INSTANCE;
    }
}
