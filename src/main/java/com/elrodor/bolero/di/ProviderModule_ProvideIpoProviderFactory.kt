/*
 * Supplies an IpoProvider that takes Dispatchers.IO, the request handler and the account provider,
 * in that order; a new provider is created per call.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideIpoProviderFactory : Provider<IpoProvider> {
    companion object {
        @JvmStatic
        fun provideIpoProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): IpoProvider = IpoProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
