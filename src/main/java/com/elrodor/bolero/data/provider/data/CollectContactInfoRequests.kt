/*
 * Feeds the provider's current-account flow to collectFlow, in this scope, along with a
 * ContactInfoRequestCollector built on the same scope and provider.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.collectContactInfoRequests(contactInfoProvider: ContactInfoProvider) {
    collectFlow(
        contactInfoProvider.accountProvider.currentAccount,
        this,
        ContactInfoRequestCollector(this, contactInfoProvider)
    )
}
