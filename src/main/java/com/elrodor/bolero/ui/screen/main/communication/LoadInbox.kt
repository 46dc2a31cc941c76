/*
 * Starts inbox loading by handing the current account flow to collectFlow, with a
 * LoadInboxCollector built from the same scope and this view model.
 */
package com.elrodor.bolero.ui.screen.main.communication

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CommunicationViewModel.loadInbox(scope: CoroutineScope) {
    accountProvider.currentAccount.collectFlow(scope, LoadInboxCollector(scope, this))
}
