/*
 * Serves two composable lambdas over one order, chosen by kind. Kind 0 returns the order type
 * description as a string. Any other kind draws a PriceDisplay whose two value suppliers are
 * OrderFieldGetter lambdas over the same order.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.orders.OrderResponse;
import com.elrodor.bolero.ui.component.common.pricedisplay.BoleroPriceDisplayKt;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class OrderInfoContent implements Function2 {
    /**
     * Only 0 is tested, so every other value, negative ones included, takes the price display
     * branch.
     */
    public final int kind;
    public final OrderResponse order;

    public OrderInfoContent(OrderResponse orderResponse, int kind) {
        this.kind = kind;
        this.order = orderResponse;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        String str;
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(419209707);
                str = this.order.getOrderTypeDescription();
                composerImpl.endReplaceGroup();
                return str;
            default:
                Composer composer2 = (Composer) obj;
                // Skip when nothing changed and the composer allows skipping
                if ((((Number) obj2).intValue() & 11) == 2) {
                    Composer composerImpl2 = (Composer) composer2;
                    if (composerImpl2.getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                        return Unit.INSTANCE;
                    }
                }
                // Uses the bold medium price style from the theme. Both getters are built anew on
                // each composing pass rather than remembered.
                BoleroPriceDisplayKt.PriceDisplay(null, BoleroTheme.getTypography(composer2).getPriceDisplay().getMedium().getBold(), (Function0) new OrderFieldGetter(this.order, 7), null, (Function0) new OrderFieldGetter(this.order, 8), false, null, null, 0, composer2, 64, 489);
                return Unit.INSTANCE;
        }
    }
}
