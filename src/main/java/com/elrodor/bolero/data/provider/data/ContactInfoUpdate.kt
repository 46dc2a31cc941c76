/*
 * Starts collecting the account provider's current-account flow in the given scope, using a
 * ContactInfoUpdateCollector built from that scope, the contact info, the provider and the
 * dispatcher.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.model.responses.sign.SignResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class ContactInfoUpdate(
    private val provider: ContactInfoProvider,
    private val contactInfo: SettingsContactInfoResponse,
    private val stateDispatcher: suspend (NetworkDataState<SignResponse>) -> Unit
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // On the JVM, a suspend lambda taking one argument is a Function2 of that value plus a
        // continuation. The cast exposes that raw shape and is not checked at runtime.
        @Suppress("UNCHECKED_CAST")
        val callback = stateDispatcher as Function2<Any?, Any?, Any?>
        provider.accountProvider.currentAccount.collectFlow(
            scope,
            ContactInfoUpdateCollector(scope, contactInfo, provider, callback)
        )
    }
}
