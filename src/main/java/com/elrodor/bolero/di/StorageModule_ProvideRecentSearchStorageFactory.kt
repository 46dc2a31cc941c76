/*
 * Creates a RecentSearchStorage from the Android Context; its return type comes from the
 * constructor expression.
 */
package com.elrodor.bolero.di

import android.content.Context
import com.elrodor.bolero.data.storage.RecentSearchStorage
import dagger.internal.Provider

abstract class StorageModule_ProvideRecentSearchStorageFactory : Provider<RecentSearchStorage> {
    companion object {
        @JvmStatic
        fun provideRecentSearchStorage(
            context: Context,
        ) = RecentSearchStorage(context)
    }
}
