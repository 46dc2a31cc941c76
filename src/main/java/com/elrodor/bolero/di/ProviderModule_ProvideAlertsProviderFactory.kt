/*
 * Supplies an AlertsProvider that takes Dispatchers.IO first, then the request handler and the
 * account provider; each call constructs a new instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertsProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

/**
 * Abstract with no members of its own, so it cannot be instantiated directly.
 */
abstract class ProviderModule_ProvideAlertsProviderFactory : Provider<AlertsProvider> {
    companion object {
        @JvmStatic
        fun provideAlertsProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): AlertsProvider = AlertsProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
