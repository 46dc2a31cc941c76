package com.elrodor.bolero.ui.screen.main.ipo.order

import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine

suspend fun IpoOrderViewModel.requestDataStep1(iwNotation: String) {
    val ipoDetail = this.ipoDetailFlow(iwNotation)
    val orderForm = this.fetchOrderForm(iwNotation)
    // combine waits for one value from each flow. collect() suspends until cancelled, because the
    // detail flow never completes on its own.
    combine(ipoDetail, orderForm, this.requestDataStep1Combiner()).collect()
}
