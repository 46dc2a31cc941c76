/*
 * Draws a PriceDisplay for one order in the bold medium price style. The stored amount reaches it
 * through a remembered supplier, and a second value comes through an OrderFieldGetter over the
 * order. Invoke either skips the whole display or composes all of it.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.orders.OrderResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderPriceDisplay implements Function2 {
    public final float amount;
    public final OrderResponse order;

    public OrderPriceDisplay(float amount, OrderResponse order) {
        this.amount = amount;
        this.order = order;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        PriceDisplayStyle priceDisplayStyle;
        Composer composer = (Composer) obj;
        // Skip when nothing changed and the composer allows skipping
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        BoleroTheme.INSTANCE.getClass();
        priceDisplayStyle = BoleroTheme.getTypography(composer).getPriceDisplay().getMedium().getBold();
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(1188307025);
        float f = this.amount;
        // changed(f) compares the amount with the value recorded on the previous pass. A new
        // amount, say 10.0 after 9.5, makes the supplier below be rebuilt, while an unchanged
        // amount reuses the stored one.
        boolean changed = composerImpl2.changed(f);
        Object rememberedValue = composerImpl2.rememberedValue();
        // The empty check covers the first composition, when no value has been stored in this slot
        // yet.
        if (changed || rememberedValue == Composer.Companion.getEmpty()) {
            rememberedValue = (Function0) () -> Float.valueOf(f);
            composerImpl2.updateRememberedValue(rememberedValue);
        }
        Function0 function0 = (Function0) rememberedValue;
        composerImpl2.endReplaceGroup();
        // The order getter is created fresh each time, unlike the remembered amount supplier.
        BoleroPriceDisplayKt.PriceDisplay(null, priceDisplayStyle, function0, null, (Function0) new OrderFieldGetter(this.order, 0), false, null, null, 0, composerImpl2, 64, 489);
        return Unit.INSTANCE;
    }
}
