/*
 * Assembles the AuthenticationProvider from seven collaborators: cookie manager, request handler,
 * session and account providers, device user storage, and the digipass and fingerprint providers.
 * Each is forwarded unchanged, in declared order, to the constructor, and no dispatcher is passed.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.authentication.AuthenticationProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import dagger.internal.Provider

abstract class SingletonModule_ProvideAuthenticationProviderFactory : Provider<AuthenticationProvider> {
    companion object {
        /**
         * FingerprintProvider is also the only input of
         * SingletonModule_ProvideDigipassProviderFactory, so a change to its type touches both
         * builders.
         */
        @JvmStatic
        fun provideAuthenticationProvider(
            cookieManager: BoleroCookieManager,
            serviceRequestHandler: ServiceRequestHandler,
            sessionProvider: SessionProvider,
            accountProvider: AccountProvider,
            deviceUserStorage: DeviceUserStorage,
            digipassProvider: DigipassProvider,
            fingerprintProvider: FingerprintProvider
        ): AuthenticationProvider =
            AuthenticationProvider(
                cookieManager,
                serviceRequestHandler,
                sessionProvider,
                accountProvider,
                deviceUserStorage,
                digipassProvider,
                fingerprintProvider
            )
    }
}
