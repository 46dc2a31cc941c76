/*
 * Composable content that shows an order detail price using the detailed price decimals and the
 * theme's regular detail price style. On a pass that is not skipped, it remembers two suppliers in
 * separate replace groups. One is an AmountClickAction over the captured price; the other is an
 * OrderDetailValueGetter over the captured order detail, and each is rebuilt only when its input
 * changes. Both go to BoleroPriceDisplay, so the display keeps getting the same function objects
 * while the inputs stay equal.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.config.DecimalConfig;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import app.pricediff.AmountClickAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderDetailPriceContent implements Function2 {
    public final double price;
    public final OrderDetailResponse orderDetail;

    public OrderDetailPriceContent(double d, OrderDetailResponse orderDetailResponse) {
        this.price = d;
        this.orderDetail = orderDetailResponse;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // A masked value of 2 together with getSkipping() ends the group early, and nothing new is
        // drawn on this pass.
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
        composerImpl.startReplaceGroup(-618008670);
        double d = this.price;
        // changed(double) compares the price with the value stored on the last pass. An equal
        // price, or a first pass with a stored empty marker, decides whether the AmountClickAction
        // below is reused.
        boolean priceChanged = composerImpl.changed(d);
        Object priceSupplier = composerImpl.rememberedValue();
        // Rebuilt only when composerImpl.changed reports a new price or rememberedValue() returned
        // Composer.Companion.getEmpty(). Otherwise the stored supplier is reused.
        if (priceChanged || priceSupplier == Composer.Companion.getEmpty()) {
            priceSupplier = new AmountClickAction(d, 24);
            composerImpl.updateRememberedValue(priceSupplier);
        }
        Function0 priceFunction = (Function0) priceSupplier;
        composerImpl.endReplaceGroup();
        composerImpl.startReplaceGroup(-618007271);
        OrderDetailResponse orderDetailResponse = this.orderDetail;
        boolean detailChanged = composerImpl.changed(orderDetailResponse);
        Object detailSupplier = composerImpl.rememberedValue();
        // Same reuse rule as for the price, with changed() on the detail object deciding. The
        // getter is built with 0 as its second argument, where the total price content passes 1.
        if (detailChanged || detailSupplier == Composer.Companion.getEmpty()) {
            detailSupplier = new OrderDetailValueGetter(orderDetailResponse, 0);
            composerImpl.updateRememberedValue(detailSupplier);
        }
        Function0 detailFunction = (Function0) detailSupplier;
        composerImpl.endReplaceGroup();
        // priceFunction and detailFunction go in as the third and fifth arguments, and the
        // detailed decimals set the precision of the shown price.
        BoleroPriceDisplayKt.BoleroPriceDisplay(null, style, priceFunction, null, detailFunction, false, null, decimals, 0,
                composerImpl, 12582976, 361);
        return Unit.INSTANCE;
    }
}
