package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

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
        composerImpl.a0(-618008670);
        double d = this.price;
        boolean priceChanged = composerImpl.changed(d);
        Object priceSupplier = composerImpl.P();
        // Rebuilt only when composerImpl.changed reports a new price or P() returned
        // Composer.Companion.b. Otherwise the stored supplier is reused.
        if (priceChanged || priceSupplier == Composer.Companion.b) {
            priceSupplier = new AmountClickAction(d, 24);
            composerImpl.k0(priceSupplier);
        }
        Function0 priceFunction = (Function0) priceSupplier;
        composerImpl.s(false);
        composerImpl.a0(-618007271);
        OrderDetailResponse orderDetailResponse = this.orderDetail;
        boolean detailChanged = composerImpl.g(orderDetailResponse);
        Object detailSupplier = composerImpl.P();
        // The detail supplier is keyed on the whole OrderDetailResponse, so a new response object
        // rebuilds it even when the price is unchanged.
        if (detailChanged || detailSupplier == Composer.Companion.b) {
            detailSupplier = new OrderDetailValueSupplier(orderDetailResponse, 0);
            composerImpl.k0(detailSupplier);
        }
        Function0 detailFunction = (Function0) detailSupplier;
        composerImpl.s(false);
        BoleroPriceDisplayKt.BoleroPriceDisplay(null, style, priceFunction, null, detailFunction, false, null, decimals, 0,
                composerImpl, 12582976, 361);
        return Unit.INSTANCE;
    }
}
