/*
 * Supplies an OrderProvider from Dispatchers.IO, the request handler and the account provider,
 * passed in that order; a new instance is built on every call.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideOrderProviderFactory : Provider<OrderProvider> {
    companion object {
        @JvmStatic
        fun provideOrderProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): OrderProvider = OrderProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
