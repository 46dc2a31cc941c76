/*
 * Creates an AutoLogoutManager whose only dependency is the session provider; each call constructs
 * a new manager.
 */
package com.elrodor.bolero.di

import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.autologout.AutoLogoutManager
import dagger.internal.Provider

abstract class SingletonModule_ProvideAutoLogoutManagerFactory : Provider<AutoLogoutManager> {
    companion object {
        @JvmStatic
        fun provideAutoLogoutManager(
            sessionProvider: SessionProvider,
        ): AutoLogoutManager = AutoLogoutManager(sessionProvider)
    }
}
