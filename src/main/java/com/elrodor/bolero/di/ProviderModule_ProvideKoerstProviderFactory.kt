/*
 * Creates a KoerstProvider from Dispatchers.IO and the request handler; no account provider is
 * involved.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.KoerstProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideKoerstProviderFactory : Provider<KoerstProvider> {
    companion object {
        /**
         * Arguments are positional: the dispatcher first, then the handler.
         */
        @JvmStatic
        fun provideKoerstProvider(serviceRequestHandler: ServiceRequestHandler,): KoerstProvider = KoerstProvider(
            Dispatchers.IO,
            serviceRequestHandler
        )
    }
}
