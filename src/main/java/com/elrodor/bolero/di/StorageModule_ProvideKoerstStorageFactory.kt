/*
 * Creates a KoerstStorage from the Android Context; the return type is inferred from the
 * constructor call.
 */
package com.elrodor.bolero.di

import android.content.Context
import com.elrodor.bolero.data.storage.KoerstStorage
import dagger.internal.Provider

abstract class StorageModule_ProvideKoerstStorageFactory : Provider<KoerstStorage> {
    companion object {
        @JvmStatic
        fun provideKoerstStorage(
            context: Context,
        ) = KoerstStorage(context)
    }
}
