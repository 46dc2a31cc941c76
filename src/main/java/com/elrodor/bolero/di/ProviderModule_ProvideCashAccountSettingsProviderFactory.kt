/*
 * Supplies a CashAccountSettingsProvider from Dispatchers.IO plus the incoming request handler and
 * account provider; the dispatcher is fixed here and is not an argument.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CashAccountSettingsProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideCashAccountSettingsProviderFactory : Provider<CashAccountSettingsProvider> {
    companion object {
        @JvmStatic
        fun provideCashAccountSettingsProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): CashAccountSettingsProvider = CashAccountSettingsProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
