/*
 * Click callback that opens the detail destination for one order. It navigates through the screen
 * controls' nav controller with the order's id and its iwNotation value.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class OrderDetailClickHandler implements Function0<Unit> {
    public final OrderBookResponse.Order $order;
    public final ScreenControls $screenControls;

    public OrderDetailClickHandler(OrderBookResponse.Order order, ScreenControls screenControls) {
        this.$order = order;
        this.$screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        OrderBookResponse.Order order = this.$order;
        String str = order.orderId;
        // Both values are required: if either the order id or iwNotation is null, the click does
        // nothing and still returns Unit.
        if (str != null) {
            String str2 = order.iwNotation;
            if (str2 != null) {
                this.$screenControls.navController.navigate(new MainDestination.Home.Orders.Detail(str, str2), null, null);
            }
        }
        return Unit.INSTANCE;
    }
}
