/*
 * Holds one shared composable lambda for the order book screen. It is created once when the class
 * loads, wrapping OrderBookScreenSingletonContent.INSTANCE, so every use reuses the same object.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$OrderBookScreenKt {
    public static final ComposableSingletons$OrderBookScreenKt INSTANCE = new ComposableSingletons$OrderBookScreenKt();

    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(1058353159, false, OrderBookScreenSingletonContent.INSTANCE);
}
