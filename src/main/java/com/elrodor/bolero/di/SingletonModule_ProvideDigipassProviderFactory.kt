/*
 * Creates a DigipassProvider around the given FingerprintProvider, its only dependency; each call
 * returns a new instance.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import dagger.internal.Provider

abstract class SingletonModule_ProvideDigipassProviderFactory : Provider<DigipassProvider> {
    companion object {
        @JvmStatic
        fun provideDigipassProvider(
            fingerPrintProvider: FingerprintProvider
        ): DigipassProvider =
            DigipassProvider(fingerPrintProvider)
    }
}
