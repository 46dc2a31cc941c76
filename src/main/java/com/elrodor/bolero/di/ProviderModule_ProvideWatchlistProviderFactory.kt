/*
 * Creates a WatchlistProvider from Dispatchers.IO and the request handler alone; each call
 * constructs a new instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideWatchlistProviderFactory : Provider<WatchlistProvider> {
    companion object {
        @JvmStatic
        fun provideWatchlistProvider(
            serviceRequestHandler: ServiceRequestHandler,
        ): WatchlistProvider = WatchlistProvider(Dispatchers.IO, serviceRequestHandler)
    }
}
