/*
 * Supplies a CashAccountProvider using Dispatchers.IO, the request handler and the account
 * provider, in that constructor order; each call returns a new provider.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideCashAccountProviderFactory : Provider<CashAccountProvider> {
    companion object {
        @JvmStatic
        fun provideCashAccountProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): CashAccountProvider = CashAccountProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
