/*
 * Builds a new OkHttp client on each call, in three chained builder blocks. The first sets the
 * cookie jar, timeouts and interceptor, the block passed to applyIf sets a pinner for the host of
 * serviceUrl, and the last sets redirect handling. The result is then built.
 */
package com.elrodor.bolero.di

import com.chimerapps.niddler.interceptor.okhttp.NiddlerOkHttpInterceptor
import com.elrodor.bolero.util.ext.applyIf
import dagger.internal.Provider
import java.util.concurrent.TimeUnit
import okhttp3.CertificatePinner
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

/**
 * OkHttp instance with niddler interceptor, timeouts and a cookie jar for pdf download
 */
abstract class NetworkModule_ProvidesPdfOkHttpClientFactory : Provider<OkHttpClient> {
    companion object {
        @JvmStatic
        fun providesPdfOkHttpClient(
            niddlerOkHttpInterceptor: NiddlerOkHttpInterceptor,
            cookieJar: JavaNetCookieJar,
            serviceUrl: String,
            pins: Array<String>,
        ): OkHttpClient {
            return OkHttpClient.Builder().apply {
                cookieJar(cookieJar)
                connectTimeout(30_000, TimeUnit.MILLISECONDS)
                readTimeout(30_000, TimeUnit.MILLISECONDS)
                writeTimeout(30_000, TimeUnit.MILLISECONDS)
                // callTimeout caps the whole call at 30 seconds in total, including any redirects
                // followed below, on top of the per-phase limits above.
                callTimeout(30_000, TimeUnit.MILLISECONDS)
                // Added as an application interceptor, so it sees each call once rather than each
                // redirect hop.
                addInterceptor(niddlerOkHttpInterceptor)
            }.applyIf(true) {
                // Pin the certificates of the service host
                certificatePinner(
                    CertificatePinner.Builder()
                        .add(serviceUrl.toHttpUrl().host, *pins)
                        .build()
                )
            }.apply {
                followRedirects(true)
                // Also allows redirects that switch between https and http.
                followSslRedirects(true)
            }.build()
        }
    }
}
