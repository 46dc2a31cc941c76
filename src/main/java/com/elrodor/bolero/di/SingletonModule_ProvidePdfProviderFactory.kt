package com.elrodor.bolero.di

import android.content.Context
import com.elrodor.bolero.data.provider.PdfProvider
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import dagger.internal.Provider
import okhttp3.OkHttpClient

/**
 * Builds the PdfProvider. Any OkHttpClient is accepted here, and providesPdfOkHttpClient above
 * builds a cookie-carrying, pinned client.
 */
abstract class SingletonModule_ProvidePdfProviderFactory : Provider<PdfProvider> {
    companion object {
        @JvmStatic
        fun providePdfProvider(
            context : Context,
            sessionProvider: SessionProvider,
            pdfClient: OkHttpClient,
            analyticsProvider: AnalyticsProvider
        ) = PdfProvider(context, sessionProvider, pdfClient, analyticsProvider)
    }
}
