/*
 * Supplies an OrderExecutionProvider built on Dispatchers.IO with the given request handler and
 * account provider; each call returns a separate instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.OrderExecutionProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideOrderExecutionProviderFactory : Provider<OrderExecutionProvider> {
    companion object {
        @JvmStatic
        fun provideOrderExecutionProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): OrderExecutionProvider = OrderExecutionProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
