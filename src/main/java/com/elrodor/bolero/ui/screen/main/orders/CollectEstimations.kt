/*
 * Hands the current account flow, the given scope and an EstimationCollector to collectFlow; the
 * collector is built from this view model, the debounce override and the order form.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.ui.ext.collectFlow
import kotlin.time.Duration
import kotlinx.coroutines.CoroutineScope

suspend fun OrderViewModel.collectEstimations(
    scope: CoroutineScope,
    debounceOverride: Duration?,
    orderForm: OrderFormBuilder
) {
    collectFlow(
        accountProvider.currentAccount,
        scope,
        EstimationCollector(viewModel = this, debounceOverride, scope, orderForm)
    )
}
