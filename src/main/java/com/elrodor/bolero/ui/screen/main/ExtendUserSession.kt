/*
 * Starts collecting the view model's current-account flow in the calling scope through an
 * ExtendUserSessionCollector bound to that scope and view model.
 */
package com.elrodor.bolero.ui.screen.main

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.extendUserSession(viewModel: MainViewModel) {
    viewModel.accountProvider.currentAccount.collectFlow(this, ExtendUserSessionCollector(this, viewModel))
}
