/*
 * Creates a PortfolioProvider on Dispatchers.IO with the request handler, the account provider and
 * a SortStorage. SortStorage is the type that StorageModule_ProvideSortStorageFactory builds from
 * a Context; each call here returns a new provider.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.storage.SortStorage
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvidePortfolioProviderFactory : Provider<PortfolioProvider> {
    companion object {
        @JvmStatic
        fun providePortfolioProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
            sortStorage: SortStorage,
        ): PortfolioProvider = PortfolioProvider(Dispatchers.IO, serviceRequestHandler, accountProvider, sortStorage)
    }
}
