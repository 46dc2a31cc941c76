package com.elrodor.bolero;

import android.content.Context;

import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Root component. Every provider field below is created from this instance plus a binding id.
 */
public final class SingletonComponent extends BoleroApp_HiltComponents.SingletonC {
  public final ApplicationContextModule applicationContextModule;

  /**
   * Set by a field initializer, which runs before the constructor body, so it is in place before
   * this instance is passed out below.
   */
  public final SingletonComponent singletonComponent = this;

  /**
   * The application context, taken from the module; the bindings that need a context read it here.
   */
  public final Context contextProvider;

  public final Provider androidNiddlerProvider;

  public final Provider analyticsProviderProvider;

  public final Provider itsmeCallbackProvider;

  public final Provider sessionProviderProvider;

  public final Provider autoLogoutManagerProvider;

  public final Provider jsonProvider;

  public final Provider ioDispatcherProvider;

  public final Provider streamingSocketUrlProvider;

  public final Provider niddlerOkHttpInterceptorProvider;

  public final Provider boleroCookieManagerProvider;

  public final Provider javaNetCookieJarProvider;

  public final Provider baseUrlServiceProvider;

  public final Provider certificatePinningProvider;

  public final Provider boleroOkHttpClientProvider;

  public final Provider streamingWebSocketProvider;

  public final Provider secondaryServiceUrlProvider;

  public final Provider serviceRequestHandlerProvider;

  public final Provider fingerprintProviderProvider;

  public final Provider secureStorageProviderProvider;

  public final Provider deviceUserStorageProvider;

  public final Provider accountProviderProvider;

  public final Provider globalStorageProvider;

  public final Provider biometricsProviderProvider;

  public final Provider digipassProviderProvider;

  public final Provider authenticationProviderProvider;

  public final Provider sortStorageProvider;

  public final Provider koerstStorageProvider;

  public final Provider providesPdfOkHttpClientProvider;

  public final Provider pdfProviderProvider;

  public final Provider personalizationStorageProvider;

  public final Provider recentSearchStorageProvider;

  public final Provider deviceUuidProvider;

  /**
   * This instance is passed out while later provider fields are still unassigned. Anything read
   * from it before the constructor returns sees null for those fields. Visibility of final fields
   * to other threads is guaranteed only after the constructor ends.
   */
  public SingletonComponent(ApplicationContextModule applicationContextModuleParam) {
    // Assigned before any provider is created, so the module is already set if something reads it
    // while the constructor is still running.
    this.applicationContextModule = applicationContextModuleParam;
    this.contextProvider = ApplicationContextModule_ProvideContextFactory.provideContext(applicationContextModuleParam);
    // Providers are created by the shared factory, keyed by binding id.
    this.androidNiddlerProvider = DoubleCheck.provider(new DependencyProvider(this, 0, 1));
    this.analyticsProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 1, 1));
    this.itsmeCallbackProvider = DoubleCheck.provider(new DependencyProvider(this, 2, 1));
    // Ids do not follow field order here. SessionProvider takes 4, while AutoLogoutManager,
    // assigned next, takes 3. The 32 fields use each id from 0 to 31 exactly once, so an id
    // belongs to its field, not to its position. A new provider needs the next free id, 32.
    this.sessionProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 4, 1));
    this.autoLogoutManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 3, 1));
    this.jsonProvider = DoubleCheck.provider(new DependencyProvider(this, 7, 1));
    this.ioDispatcherProvider = DoubleCheck.provider(new DependencyProvider(this, 8, 1));
    this.streamingSocketUrlProvider = DoubleCheck.provider(new DependencyProvider(this, 10, 1));
    this.niddlerOkHttpInterceptorProvider = DoubleCheck.provider(new DependencyProvider(this, 12, 1));
    this.boleroCookieManagerProvider = DoubleCheck.provider(new DependencyProvider(this, 14, 1));
    this.javaNetCookieJarProvider = DoubleCheck.provider(new DependencyProvider(this, 13, 1));
    this.baseUrlServiceProvider = DoubleCheck.provider(new DependencyProvider(this, 15, 1));
    this.certificatePinningProvider = DoubleCheck.provider(new DependencyProvider(this, 16, 1));
    this.boleroOkHttpClientProvider = DoubleCheck.provider(new DependencyProvider(this, 11, 1));
    this.streamingWebSocketProvider = DoubleCheck.provider(new DependencyProvider(this, 9, 1));
    this.secondaryServiceUrlProvider = DoubleCheck.provider(new DependencyProvider(this, 17, 1));
    this.serviceRequestHandlerProvider = DoubleCheck.provider(new DependencyProvider(this, 6, 1));
    this.fingerprintProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 20, 1));
    this.secureStorageProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 19, 1));
    this.deviceUserStorageProvider = DoubleCheck.provider(new DependencyProvider(this, 18, 1));
    // AccountProvider takes id 5 even though it is assigned near the end. This is another place
    // where id and position differ, so moving the line must keep the id with the field.
    this.accountProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 5, 1));
    this.globalStorageProvider = DoubleCheck.provider(new DependencyProvider(this, 21, 1));
    this.biometricsProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 22, 1));
    this.digipassProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 23, 1));
    this.authenticationProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 24, 1));
    this.sortStorageProvider = DoubleCheck.provider(new DependencyProvider(this, 25, 1));
    this.koerstStorageProvider = DoubleCheck.provider(new DependencyProvider(this, 26, 1));
    this.providesPdfOkHttpClientProvider = DoubleCheck.provider(new DependencyProvider(this, 28, 1));
    this.pdfProviderProvider = DoubleCheck.provider(new DependencyProvider(this, 27, 1));
    this.personalizationStorageProvider = DoubleCheck.provider(new DependencyProvider(this, 29, 1));
    this.recentSearchStorageProvider = DoubleCheck.provider(new DependencyProvider(this, 30, 1));
    this.deviceUuidProvider = DoubleCheck.provider(new DependencyProvider(this, 31, 1));
  }

  /**
   * Builds the retained component of one activity; the activity's saved-state holder is not needed by
   * any binding, so only the singleton parent is handed on.
   */
  @Override
  public ActivityRetainedComponentBuilder retainedComponentBuilder() {
    return new ActivityRetainedComponentBuilder() {
      @Override
      public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
        return this;
      }

      @Override
      public ActivityRetainedComponent build() {
        return new ActivityRetainedComponent2(singletonComponent);
      }
    };
  }

  /** No module opts out of Hilt's fragment context fix: the set the Hilt fragments read is empty. */
  @Override
  public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
    return java.util.Collections.emptySet();
  }

  @Override
  public ServiceComponentBuilder serviceComponentBuilder() {
    return new ServiceComponentBuilder() {
      @Override
      public ServiceComponentBuilder service(android.app.Service service) {
        return this;
      }

      @Override
      public dagger.hilt.android.components.ServiceComponent build() {
        return new ServiceComponent(singletonComponent);
      }
    };
  }
}
