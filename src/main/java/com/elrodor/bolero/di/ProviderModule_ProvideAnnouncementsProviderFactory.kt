/*
 * Supplies an AnnouncementsProvider, passing the fixed Dispatchers.IO dispatcher followed by the
 * request handler and account provider received as arguments.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AnnouncementsProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideAnnouncementsProviderFactory : Provider<AnnouncementsProvider> {
    companion object {
        @JvmStatic
        fun provideAnnouncementsProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): AnnouncementsProvider = AnnouncementsProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
