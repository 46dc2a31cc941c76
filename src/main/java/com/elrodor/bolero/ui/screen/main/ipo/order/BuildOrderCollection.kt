/*
 * Feeds each current account emission into an order build collector tied to this view model's
 * form.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun IpoOrderViewModel.collectBuildOrder(
    scope: CoroutineScope,
    form: IpoOrderFormBuilder,
    iwNotation: String?
) {
    // A null notation returns without collecting.
    accountProvider.currentAccount
        .collectFlow(scope, OrderBuildCollector(form, iwNotation ?: return, scope, this))
}
