/*
 * Creates the SortStorage from the Android Context; this is the type the portfolio provider
 * factory consumes.
 */
package com.elrodor.bolero.di

import android.content.Context
import com.elrodor.bolero.data.storage.SortStorage
import dagger.internal.Provider

abstract class StorageModule_ProvideSortStorageFactory : Provider<SortStorage> {
    companion object {
        @JvmStatic
        fun provideSortStorage(
            context: Context,
        ) = SortStorage(context)
    }
}
