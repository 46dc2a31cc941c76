/*
 * Starts collectFlow on the view model's current-account flow within the calling scope, with an
 * OrderRowCollector built from the order form, view model and that same scope.
 */
package com.elrodor.bolero.ui.screen.main.orders

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.collectOrderOverview(orderForm: OrderFormBuilder, viewModel: OrderViewModel) =
    collectFlow(
        flow = viewModel.accountProvider.currentAccount,
        scope = this,
        collector = OrderRowCollector(
            formBuilder = orderForm,
            viewModel = viewModel,
            scope = this
        )
    )
