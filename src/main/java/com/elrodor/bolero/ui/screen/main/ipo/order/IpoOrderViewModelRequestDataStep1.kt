/*
 * Loads step-1 data by combining the IPO detail stream with an order-form stream, suspending while
 * the detail stream stays open.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.combine

suspend fun IpoOrderViewModel.requestDataStep1(iwNotation: String) {
    val ipoDetail = this.ipoDetailFlow(iwNotation)
    val orderForm = channelFlow { FetchOrderFormProducer(this@requestDataStep1, iwNotation).invoke(this) }
    // The combiner runs only once both flows have sent a value.
    combine(ipoDetail, orderForm, RequestDataStep1Combiner(this)::invoke).collect()
}
