/*
 * Composable label that turns an order type into display text by reading the string resource given
 * by OrderType.getLabelResId(). A variant chosen at construction only selects which replace group
 * key wraps the lookup; the returned text is the same for every variant.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.orders.OrderType;

import kotlin.jvm.functions.Function2;

public final class OrderTypeLabel implements Function2 {
    /**
     * Only 0 is tested for; any other value, including a negative one, goes to the default branch.
     */
    public final int variant;
    public final OrderType type;

    public OrderTypeLabel(OrderType orderType, int i) {
        this.variant = i;
        this.type = orderType;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Both branches read the same label resource and differ only in the value passed to startReplaceGroup.
        // Any variant other than 0 takes the default branch.
        switch (this.variant) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl = (Composer) composer;
                composerImpl.startReplaceGroup(-2056451821);
                // The resource id is taken from the order type at call time, inside the group, so
                // the result follows whatever getLabelResId() returns.
                String a = StringResources_androidKt.stringResource(this.type.getLabelResId(), composerImpl, 0);
                composerImpl.endReplaceGroup();
                return a;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                Composer composerImpl2 = (Composer) composer2;
                composerImpl2.startReplaceGroup(787825925);
                String a2 = StringResources_androidKt.stringResource(this.type.getLabelResId(), composerImpl2, 0);
                composerImpl2.endReplaceGroup();
                return a2;
        }
    }
}
