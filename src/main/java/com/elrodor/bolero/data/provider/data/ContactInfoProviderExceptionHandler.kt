/*
 * Logs a failed network request, then launches a coroutine on the given scope that writes an error
 * state with a null cause into the provider's mutable state. The state is passed through
 * transform, whose lambda stamps any response with the isPsnMaster value the provider reports for
 * this account's row id.
 */
package com.elrodor.bolero.data.provider.data

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

internal class ContactInfoProviderExceptionHandler(
    private val scope: CoroutineScope,
    private val provider: ContactInfoProvider,
    private val account: AccountsResponse.Row
) : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        scope.launch {
            // Nothing else is launched here, so this assignment replaces whatever state the
            // provider held before the failure.
            provider.mutableState.value = NetworkDataState.Error<SettingsContactInfoResponse>(null)
                .transform { response ->
                    response.isPsnMaster = provider.isPsnMaster(account.rowId)
                    response
                }
        }
    }
}
