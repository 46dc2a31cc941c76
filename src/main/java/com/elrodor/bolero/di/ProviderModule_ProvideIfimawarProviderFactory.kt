/*
 * Creates an IfimawarProvider from Dispatchers.IO and the given request handler, with no account
 * provider; each call returns a new instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.IfimawarProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideIfimawarProviderFactory : Provider<IfimawarProvider> {
    companion object {
        @JvmStatic
        fun provideIfimawarProvider(
            serviceRequestHandler: ServiceRequestHandler,
        ): IfimawarProvider = IfimawarProvider(Dispatchers.IO, serviceRequestHandler)
    }
}
