/*
 * Supplies an AlertNotificationsProvider built on Dispatchers.IO with the given request handler
 * and account provider; each call constructs a new instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.AlertNotificationsProvider
import dagger.internal.Provider
import kotlinx.coroutines.Dispatchers

abstract class ProviderModule_ProvideAlertNotificationsProviderFactory : Provider<AlertNotificationsProvider> {
    companion object {
        @JvmStatic
        fun provideAlertNotificationsProvider(
            serviceRequestHandler: ServiceRequestHandler,
            accountProvider: AccountProvider,
        ): AlertNotificationsProvider = AlertNotificationsProvider(Dispatchers.IO, serviceRequestHandler, accountProvider)
    }
}
