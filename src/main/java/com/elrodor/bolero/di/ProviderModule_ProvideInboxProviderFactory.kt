/*
 * Named for the inbox, but builds a CommunicationProvider on Dispatchers.IO with the request
 * handler and account provider; each call constructs a new instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.CommunicationProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideInboxProviderFactory : Provider<CommunicationProvider> {
    companion object {
        @JvmStatic
        fun provideInboxProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): CommunicationProvider = CommunicationProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
