/*
 * Creates an IdeaProvider from Dispatchers.IO and the request handler only; unlike several
 * providers in this module, it receives no AccountProvider.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.IdeaProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideIdeaProviderFactory : Provider<IdeaProvider> {
    companion object {
        @JvmStatic
        fun provideIdeaProvider(
            serviceRequestHandler: ServiceRequestHandler,
        ): IdeaProvider = IdeaProvider(Dispatchers.IO, serviceRequestHandler)
    }
}
