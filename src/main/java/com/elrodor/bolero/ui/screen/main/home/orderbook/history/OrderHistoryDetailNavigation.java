/*
 * When invoked, navigates from an order history entry to its detail screen, using the order and
 * screen controls captured at construction.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderHistoryDetailNavigation implements Function0<Unit> {
    public final OrderBookResponse.Order $order;
    public final ScreenControls $screenControls;

    public OrderHistoryDetailNavigation(OrderBookResponse.Order order, ScreenControls screenControls) {
        this.$order = order;
        this.$screenControls = screenControls;
    }

    @Override
    public final Unit invoke() {
        OrderBookResponse.Order order = this.$order;
        String str = order.orderId;
        // Navigation needs both the order id and iwNotation; if either one is null, the call does
        // nothing and gives no signal.
        if (str != null) {
            String iwNotation = order.iwNotation;
            if (iwNotation != null) {
                // No navigation options or extras are passed, so the destination opens with the
                // controller's defaults.
                this.$screenControls.navController.navigate(new MainDestination.Home.Orders.Detail(str, iwNotation), null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
