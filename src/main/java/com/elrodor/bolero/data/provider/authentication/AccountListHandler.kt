/*
 * Chooses which account from a fetched list the device user works with and records that choice. An
 * empty list cancels the provider's job, reports the accounts error from resources and logs out.
 * Otherwise the chosen row's id and name are written to the user, the user is stored, and the id
 * becomes the session's client account.
 */
package com.elrodor.bolero.data.provider.authentication

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.onespan.model.DeviceUser

import timber.log.Timber

internal class AccountListHandler(
    private val resources: BoleroResources,
    private val provider: AuthenticationProvider,
    private val user: DeviceUser,
    private val onError: suspend (BoleroServiceError?) -> Unit,
) {
    suspend operator fun invoke(list: List<AccountsResponse.Row>) {
        Timber.d("Accounts: $list")
        if (list.isEmpty()) {
            provider.job?.cancel()
            onError.invoke(
                BoleroServiceError(message = resources.getString(R.string.service_error_accounts))
            )
            provider.logout()
            return
        }
        // Order of preference is the saved default account id, then a row whose id equals the user
        // id, then the last row. For example, with rows A and B and no id match, B is chosen.
        val account = list.firstOrNull { it.rowId == user.defaultAccountId }
            ?: list.firstOrNull { it.rowId == user.userId }
            ?: list.lastOrNull() //One of these should always exists

        Timber.d("Found account: $account")

        if (account == null) {
            provider.job?.cancel()
            onError.invoke(
                BoleroServiceError(message = resources.getString(R.string.service_error_accounts))
            )
            return
        }
        // Overwriting the default with the chosen row means the next pass picks the same row
        // first.
        user.defaultAccountId = account.rowId
        user.userName = account.name
        provider.deviceUserStorage.store(user)
        provider.sessionProvider.setClientAccountId(account.rowId)
    }
}
