/*
 * Creates a PersonalizationStorage from the Android Context; having no declared return type, it
 * takes its type from the constructor.
 */
package com.elrodor.bolero.di

import android.content.Context
import com.elrodor.bolero.data.storage.PersonalizationStorage
import dagger.internal.Provider

abstract class StorageModule_ProvidePersonalizationStorageFactory : Provider<PersonalizationStorage> {
    companion object {
        @JvmStatic
        fun providePersonalizationStorage(
            context: Context,
        ) = PersonalizationStorage(context)
    }
}
