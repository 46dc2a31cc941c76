/*
 * Collects the current account flow in the given scope through an AccountRowCollector that
 * receives this view model.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class NotificationsLoader(
    private val viewModel: NotificationsViewModel
){
    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.accountProvider
            .currentAccount
            .collectFlow(
                scope = scope,
                collector = AccountRowCollector(viewModel = viewModel),
            )
    }
}
