/*
 * Builds each object of the app's singleton dependency graph from a pair of numbers, so one
 * provider class can stand in for every binding of the component. The constructor takes the
 * component and the two numbers, and `get()` builds the matching object. It fetches inputs from
 * the component's provider fields and casts them, since every `get()` returns `Any`. Asking for
 * one object can therefore pull in a chain of others. For example, any group 0 entry that needs
 * the service request handler builds the handler's streaming socket and dispatchers, which in turn
 * build the OkHttp client and the niddler. Whether repeated `get()` calls share instances is
 * decided by the component's provider fields, not here.
 */
package com.elrodor.bolero

import android.content.Context
import android.provider.Settings
import app.setup.AuthSwitchLambda
import app.setup.SetupLambda
import com.chimerapps.niddler.core.AndroidNiddler
import com.chimerapps.niddler.interceptor.okhttp.NiddlerOkHttpInterceptor
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.elrodor.bolero.data.network.cookie.BoleroCookieManager
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.dispatcher.NormalServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.dispatcher.StreamingServiceRequestDispatcher
import com.elrodor.bolero.data.network.request.streaming.socket.StreamingWebSocket
import com.elrodor.bolero.data.provider.ContractsProvider
import com.elrodor.bolero.data.provider.analytics.AnalyticsHandler
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.DynatraceProvider
import com.elrodor.bolero.data.provider.analytics.FirebaseAnalyticsProvider
import com.elrodor.bolero.data.provider.authentication.SessionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.data.storage.SortStorage
import com.elrodor.bolero.di.NetworkModule_ProvidesPdfOkHttpClientFactory
import com.elrodor.bolero.di.ProviderModule_ProvideAlertNotificationsProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideAlertsProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideAnnouncementsProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideCashAccountProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideCashAccountSettingsProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideContactInfoProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideIdeaProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideIfimawarProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideInboxProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideIpoProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideKoerstProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideOrderExecutionProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideOrderProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvidePermissionProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvidePortfolioProviderFactory
import com.elrodor.bolero.di.ProviderModule_ProvideWatchlistProviderFactory
import com.elrodor.bolero.di.SingletonModule_ProvideAuthenticationProviderFactory
import com.elrodor.bolero.di.SingletonModule_ProvideAutoLogoutManagerFactory
import com.elrodor.bolero.di.SingletonModule_ProvideDigipassProviderFactory
import com.elrodor.bolero.di.SingletonModule_ProvideItsmeCallbackFactory
import com.elrodor.bolero.di.SingletonModule_ProvidePdfProviderFactory
import com.elrodor.bolero.di.StorageModule_ProvideKoerstStorageFactory
import com.elrodor.bolero.di.StorageModule_ProvidePersonalizationStorageFactory
import com.elrodor.bolero.di.StorageModule_ProvideRecentSearchStorageFactory
import com.elrodor.bolero.di.StorageModule_ProvideSortStorageFactory
import com.elrodor.bolero.onespan.data.DeviceUserStorage
import com.elrodor.bolero.onespan.provider.BiometricsProvider
import com.elrodor.bolero.onespan.provider.DigipassProvider
import com.elrodor.bolero.onespan.provider.FingerprintProvider
import com.elrodor.bolero.onespan.provider.SecureStorageProvider
import com.elrodor.bolero.util.SerializerUtil
import com.elrodor.bolero.util.ext.applyIf

import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory
import dagger.internal.Preconditions
import dagger.internal.Provider

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.serialization.json.Json

import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient

/**
 * `component` supplies every other binding through its provider fields. `group` selects one of two
 * lookup tables: 0 is the first, and any other value is the second. `index` selects the entry
 * within that table. A pair with no entry is only detected when `get()` runs, not at construction.
 */
class DependencyProvider(
    val component: SingletonComponent,
    val index: Int,
    val group: Int
) : Provider<Any>
 {
     /**
      * The outer `when` selects the table and the inner `when` builds the object. Kotlin evaluates
      * call arguments left to right, so the inputs of an entry are resolved in the order they are
      * written. Each `as` cast throws ClassCastException if a component provider returns an object
      * of another type.
      */
     override fun get(): Any =
     when (group) {
         // Group 0 holds indexes 0 to 17. Most entries build a feature provider through a module
         // factory, passing the service request handler and, where listed, the account provider.
         0 -> when (index) {
             // Takes no input from the component, so this entry never triggers other bindings.
             0 -> ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle()
             // Inputs are the handler first, then the account provider. The same two-argument
             // pattern recurs at indexes 3, 4, 7, 8, 9, 15, 16 and 17.
             1 -> ProviderModule_ProvideCashAccountSettingsProviderFactory.provideCashAccountSettingsProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             // Uses no service request handler, only account and session state, so building it
             // does not create the network stack.
             2 -> ProviderModule_ProvidePermissionProviderFactory.providePermissionProvider(
                 component.accountProviderProvider.get() as AccountProvider,
                 component.sessionProviderProvider.get() as SessionProvider
             )
             3 -> ProviderModule_ProvideCashAccountProviderFactory.provideCashAccountProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             4 -> ProviderModule_ProvideAlertNotificationsProviderFactory.provideAlertNotificationsProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             // Built by its constructor rather than a factory, with the account provider as its
             // only input.
             5 -> ContractsProvider(
                 component.accountProviderProvider.get() as AccountProvider
             )
             // Adds sort storage as a third input. Sort storage is built by the second table
             // (index 25) from the application context.
             6 -> ProviderModule_ProvidePortfolioProviderFactory.providePortfolioProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider,
                 component.sortStorageProvider.get() as SortStorage
             )
             7 -> ProviderModule_ProvideIpoProviderFactory.provideIpoProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             8 -> ProviderModule_ProvideInboxProviderFactory.provideInboxProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             9 -> ProviderModule_ProvideContactInfoProviderFactory.provideContactInfoProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             // Indexes 10, 11, 13 and 14 pass only the service request handler and never touch the
             // account provider.
             10 -> ProviderModule_ProvideKoerstProviderFactory.provideKoerstProvider(component.serviceRequestHandlerProvider.get() as
                 ServiceRequestHandler)
             11 -> ProviderModule_ProvideWatchlistProviderFactory.provideWatchlistProvider(component.serviceRequestHandlerProvider.get()
             as ServiceRequestHandler)
             // Same inputs as index 3, written on two lines: handler then account provider.
             12 -> ProviderModule_ProvideOrderProviderFactory.provideOrderProvider(component.serviceRequestHandlerProvider.get() as
                 ServiceRequestHandler, component.accountProviderProvider.get() as AccountProvider)
             13 -> ProviderModule_ProvideIfimawarProviderFactory.provideIfimawarProvider(component.serviceRequestHandlerProvider.get()
             as ServiceRequestHandler)
             14 -> ProviderModule_ProvideIdeaProviderFactory.provideIdeaProvider(component.serviceRequestHandlerProvider.get() as
                 ServiceRequestHandler)
             15 -> ProviderModule_ProvideAnnouncementsProviderFactory.provideAnnouncementsProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             16 -> ProviderModule_ProvideOrderExecutionProviderFactory.provideOrderExecutionProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             17 -> ProviderModule_ProvideAlertsProviderFactory.provideAlertsProvider(
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.accountProviderProvider.get() as AccountProvider
             )
             else -> throw AssertionError(index)
         }
         else -> when (index) {
             // The second table runs from 0 to 31. Most of its entries either read the application
             // context or are shared infrastructure that the group 0 entries depend on.
             0 -> {
                 // `checkNotNullFromProvides` throws if the context is null, so a missing context
                 // fails here rather than inside the builder.
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // The cast on the next line requires the application context to be a `BoleroApp`,
                 // otherwise ClassCastException is thrown.
                 AndroidNiddler.Builder()
                     .setNiddlerInformation(AndroidNiddler.fromApplication(context as BoleroApp))
                     .setPort(0).build()
             }
             1 -> {
                 // Builds two analytics handlers and gives them to one `AnalyticsProvider`. A new
                 // handler list is created on every call of this entry.
                 val dynatraceProvider = DynatraceProvider()
                 val handlers = listOf<AnalyticsHandler>(
                     dynatraceProvider,
                     FirebaseAnalyticsProvider(Firebase.analytics)
                 )
                 AnalyticsProvider(handlers)
             }
             // Takes no inputs from the component.
             2 -> SingletonModule_ProvideItsmeCallbackFactory.provideItsmeCallback()
             // Depends only on the session provider, so building it also builds the session
             // provider from index 4.
             3 -> SingletonModule_ProvideAutoLogoutManagerFactory.provideAutoLogoutManager(
                 component.sessionProviderProvider.get() as SessionProvider
             )
             4 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Needs only the application context, so it can be built before any network
                 // object exists.
                 SessionProvider(context)
             }
             // Receives `Dispatchers.IO` directly, not through `ioDispatcherProvider`, so binding
             // a different dispatcher at index 8 would not change this object.
             5 -> AccountProvider(
                 Dispatchers.IO,
                 component.serviceRequestHandlerProvider.get() as ServiceRequestHandler,
                 component.sessionProviderProvider.get() as SessionProvider,
                 component.deviceUserStorageProvider.get() as DeviceUserStorage,
                 component.boleroCookieManagerProvider.get() as BoleroCookieManager
             )
             6 -> {
                 // Resolves JSON once for the handler itself. The streaming dispatcher below asks
                 // `jsonProvider` again, and whether both calls return the same instance depends
                 // on that provider.
                 val json = component.jsonProvider.get() as Json
                 // Building the streaming dispatcher pulls in the streaming web socket (index 9),
                 // and through it the OkHttp client, the cookie manager and the niddler.
                 val streamingDispatcher = StreamingServiceRequestDispatcher(
                     component.ioDispatcherProvider.get() as CoroutineDispatcher,
                     component.streamingWebSocketProvider.get() as StreamingWebSocket,
                     component.jsonProvider.get() as Json,
                     component.analyticsProviderProvider.get() as AnalyticsProvider
                 )
                 // The normal dispatcher gets two URL strings in the order base URL, then
                 // secondary URL. Swapping them would silently change which service each call
                 // reaches, because both are plain `String`.
                 val normalDispatcher = NormalServiceRequestDispatcher(
                     component.ioDispatcherProvider.get() as CoroutineDispatcher,
                     component.baseUrlServiceProvider.get() as String,
                     component.secondaryServiceUrlProvider.get() as String,
                     component.boleroOkHttpClientProvider.get() as OkHttpClient,
                     component.sessionProviderProvider.get() as SessionProvider,
                     component.analyticsProviderProvider.get() as AnalyticsProvider
                 )
                 // The handler gets the JSON instance read above plus the two dispatchers.
                 ServiceRequestHandler(json, streamingDispatcher, normalDispatcher)
             }
             7 -> {
                 // Returns the shared `SerializerUtil.json` object, typed as `Any` to match
                 // `get()`.
                 val json: Any = SerializerUtil.json
                 Preconditions.checkNotNullFromProvides(json)
                 json
             }
             8 -> {
                 // The null check only matches the pattern of the other provided values, since
                 // `Dispatchers.IO` is a fixed object.
                 val dispatcher: Any = Dispatchers.IO
                 Preconditions.checkNotNullFromProvides(dispatcher)
                 dispatcher
             }
             // Seven inputs in a fixed constructor order. Several are plain `String` or shared
             // types, so reordering them would still compile but pass the wrong values.
             9 -> StreamingWebSocket(
                 component.streamingSocketUrlProvider.get() as String,
                 component.boleroOkHttpClientProvider.get() as OkHttpClient,
                 component.boleroCookieManagerProvider.get() as BoleroCookieManager,
                 component.jsonProvider.get() as Json,
                 component.androidNiddlerProvider.get() as AndroidNiddler,
                 component.sessionProviderProvider.get() as SessionProvider,
                 component.analyticsProviderProvider.get() as AnalyticsProvider
             )
             10 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Returns a string resource from the application context, so the value follows
                 // the device's resource configuration.
                 context.getString(2131822604)
             }
             11 -> {
                 // All four inputs are resolved before the builder is created.
                 val niddlerOkHttpInterceptor = component.niddlerOkHttpInterceptorProvider.get() as NiddlerOkHttpInterceptor
                 val cookieJar = component.javaNetCookieJarProvider.get() as JavaNetCookieJar
                 val serviceUrl = component.baseUrlServiceProvider.get() as String
                 val pins = component.certificatePinningProvider.get() as Array<String>
                 val builder = OkHttpClient.Builder()
                 // The cookie jar wraps the cookie manager (index 13 over index 14), so cookies
                 // set by responses are visible to that manager.
                 builder.cookieJar(cookieJar)
                 val unit = TimeUnit.MILLISECONDS
                 // All four limits are 30_000 ms, or 30 s. In OkHttp, `callTimeout` bounds the
                 // whole call, including redirects and retries, while the other three bound each
                 // connect, read or write step.
                 builder.callTimeout(30_000, unit)
                 builder.connectTimeout(30_000, unit)
                 builder.readTimeout(30_000, unit)
                 builder.writeTimeout(30_000, unit)
                 // Added as an application interceptor, which in OkHttp sees each call once rather
                 // than each redirect hop.
                 builder.interceptors().add(niddlerOkHttpInterceptor)
                 // Both `applyIf(true)` conditions are literal `true`, so both lambdas always run,
                 // in order. Each result is cast back to `OkHttpClient.Builder`. Because the
                 // cookie jar, timeouts and interceptor are set before this point, the lambdas see
                 // them and can override them.
                 val configuredBuilder = builder
                     .applyIf(true) { AuthSwitchLambda(serviceUrl, 0, pins)(this) as OkHttpClient.Builder }
                     .applyIf(true) { SetupLambda(0)(this) as OkHttpClient.Builder }
                 // Set after the lambdas, so these redirect settings win over any redirect setting
                 // the lambdas apply. `followSslRedirects(true)` lets redirects cross between HTTP
                 // and HTTPS.
                 configuredBuilder.followRedirects(true)
                 configuredBuilder.followSslRedirects(true)
                 configuredBuilder.build()
             }
             12 -> {
                 // The interceptor reports every call to the app's niddler.
                 val niddler = component.androidNiddlerProvider.get() as AndroidNiddler
                 // Ties the interceptor to the niddler from index 0, so building the interceptor
                 // also builds the niddler.
                 NiddlerOkHttpInterceptor(niddler)
             }
             // `JavaNetCookieJar` accepts a `java.net.CookieHandler`, which is why the cookie
             // manager can be passed here.
             13 -> JavaNetCookieJar(
                 component.boleroCookieManagerProvider.get() as BoleroCookieManager
             )
             // Has no inputs. Whether one cookie manager is shared by the cookie jar, the socket
             // and the authentication provider depends on how the component scopes this entry.
             14 -> BoleroCookieManager()
             15 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Reads a second string resource the same way as index 10.
                 context.getString(2131821965)
             }
             16 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Returns the whole string array resource as `Array<String>`. The order of its
                 // elements comes from the resource definition.
                 context.resources.getStringArray(2130903045)
             }
             17 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Reads another string resource with the same context null check.
                 context.getString(2131821896)
             }
             // Stores device user data through secure storage and JSON. Building it also builds
             // secure storage (index 19) and the fingerprint provider (index 20).
             18 -> DeviceUserStorage(
                 component.secureStorageProviderProvider.get() as SecureStorageProvider,
                 component.jsonProvider.get() as Json
             )
             19 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Secure storage needs the fingerprint provider, so index 20 is built first
                 // whenever this entry runs.
                 SecureStorageProvider(
                     context,
                     component.fingerprintProviderProvider.get() as FingerprintProvider
                 )
             }
             20 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Built from the application context only. Indexes 19, 23 and 24 all depend on
                 // it.
                 FingerprintProvider(context)
             }
             21 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Built from the application context only, with no other component inputs.
                 GlobalStorage(context)
             }
             22 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Built from the application context only. No other entry in this file takes it
                 // as input.
                 BiometricsProvider(context)
             }
             // Built through a module factory with the fingerprint provider as its only input.
             23 -> SingletonModule_ProvideDigipassProviderFactory.provideDigipassProvider(
                 component.fingerprintProviderProvider.get() as FingerprintProvider
             )
             24 -> {
                 // Resolves six inputs up front in this order. The cookie manager is resolved
                 // last, inside the call, even though it is the factory's first argument. Several
                 // of these share sub-dependencies, such as the session provider.
                 val serviceRequestHandler = component.serviceRequestHandlerProvider.get() as ServiceRequestHandler
                 val deviceUserStorage = component.deviceUserStorageProvider.get() as DeviceUserStorage
                 val sessionProvider = component.sessionProviderProvider.get() as SessionProvider
                 val fingerprintProvider = component.fingerprintProviderProvider.get() as FingerprintProvider
                 val digipassProvider = component.digipassProviderProvider.get() as DigipassProvider
                 val accountProvider = component.accountProviderProvider.get() as AccountProvider
                 SingletonModule_ProvideAuthenticationProviderFactory.provideAuthenticationProvider(
                     component.boleroCookieManagerProvider.get() as BoleroCookieManager,
                     serviceRequestHandler,
                     sessionProvider,
                     accountProvider,
                     deviceUserStorage,
                     digipassProvider,
                     fingerprintProvider
                 )
             }
             25 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Indexes 25, 26, 29 and 30 each pass only the application context to a storage
                 // factory.
                 StorageModule_ProvideSortStorageFactory.provideSortStorage(context)
             }
             26 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 StorageModule_ProvideKoerstStorageFactory.provideKoerstStorage(context)
             }
             27 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // The PDF provider gets its own OkHttp client from index 28, not the general
                 // client from index 11.
                 SingletonModule_ProvidePdfProviderFactory.providePdfProvider(
                     context,
                     component.sessionProviderProvider.get() as SessionProvider,
                     component.providesPdfOkHttpClientProvider.get() as OkHttpClient,
                     component.analyticsProviderProvider.get() as AnalyticsProvider
                 )
             }
             // Takes the same four inputs that index 11 reads: interceptor, cookie jar, base URL
             // and pin strings. How the factory builds the client from them is defined in the
             // factory.
             28 -> NetworkModule_ProvidesPdfOkHttpClientFactory.providesPdfOkHttpClient(
                 component.niddlerOkHttpInterceptorProvider.get() as NiddlerOkHttpInterceptor,
                 component.javaNetCookieJarProvider.get() as JavaNetCookieJar,
                 component.baseUrlServiceProvider.get() as String,
                 component.certificatePinningProvider.get() as Array<String>
             )
             29 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // Same pattern as index 25: context check, then a storage factory call.
                 StorageModule_ProvidePersonalizationStorageFactory.providePersonalizationStorage(context)
             }
             30 -> {
                 val context: Context = component.contextProvider.applicationContext
                 Preconditions.checkNotNullFromProvides(context)
                 // The last storage entry, following the same pattern.
                 StorageModule_ProvideRecentSearchStorageFactory.provideRecentSearchStorage(context)
             }
             // The device id the card reader flow sends: the same ANDROID_ID the device binding hashes.
             31 -> {
                 // Unlike the other context entries, this one has no null check before the context
                 // is used.
                 val context: Context = component.contextProvider.applicationContext
                 // `Settings.Secure.getString` can return null. The elvis operator replaces null
                 // with an empty string, so this entry never returns null.
                 Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID) ?: ""
             }
             else -> throw AssertionError(index)
         }
     }
}
