/*
 * Supplies a ContactInfoProvider built on Dispatchers.IO with the given request handler and
 * account provider; every call constructs a fresh instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideContactInfoProviderFactory : Provider<ContactInfoProvider> {
    companion object {
        @JvmStatic
        fun provideContactInfoProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): ContactInfoProvider = ContactInfoProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
