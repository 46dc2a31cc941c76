/*
 * Creates a PermissionProvider from the account and session providers, passed in that order. No
 * dispatcher or request handler is supplied, unlike the data providers built by the other
 * ProviderModule factories.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import dagger.internal.Provider

abstract class ProviderModule_ProvidePermissionProviderFactory : Provider<PermissionProvider> {
    companion object {
        @JvmStatic
        fun providePermissionProvider(
            accountProvider: AccountProvider,
            sessionProvider: SessionProvider,
        ): PermissionProvider = PermissionProvider(accountProvider , sessionProvider)
    }
}
