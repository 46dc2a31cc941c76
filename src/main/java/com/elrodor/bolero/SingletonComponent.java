package com.elrodor.bolero;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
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

  public final Provider provideAiLiveSignalsRepositoryProvider;

  public final Provider provideBearerBandwithAppInterceptorProvider;

  public final Provider provideRetrofitBuilderProvider;

  public final Provider provideIdeaPicksApiProvider;

  public final Provider provideIdeaPicksRepositoryProvider;

  public final Provider provideSimpleErrorRepositoryProvider;

  public final Provider provideSrdApiProvider;

  public final Provider provideYieldablesRepositoryProvider;

  public final Provider provideActivityRetainedComponentBuilderProvider;

  public final Provider provideAiLiveSignalsApiProvider;

  public final Provider provideCalendarProvider;

  public final Provider provideCalendarRepositoryProvider;

  public final Provider provideIdeaPicksLocalApiProvider;

  public final Provider provideFdAlertsApiProvider;

  public final Provider provideQuoteSnackBarManagerProvider;

  public final Provider provideLocaleProvider;

  public final Provider provideFdAlertsRepositoryProvider;

  public final Provider provideLocaleHandlerProvider;

  public final Provider provideDateFormatHandlerProvider;

  public final Provider provideFdAlertsCacheProvider;

  public final Provider provideWaylsSettingsApiProvider;

  public final Provider provideQuoteRepositoryProvider;

  public final Provider provideFlowtheoryInvestorRepositoryProvider;

  public final Provider provideFlowtheoryCockpitFlowsRepositoryProvider;

  public final Provider provideCommunicationRepositoryProvider;

  public final Provider provideFlowtheoryInvestorApiProvider;

  public final Provider provideWaylsApiProvider;

  public final Provider provideFlowtheoryCockpitFlowsApiProvider;

  public final Provider provideAppCachesProvider;

  public final Provider provideFlowtheoryCockpitBanneredFlowsRepositoryProvider;

  public final Provider provideFlowtheoryCockpitDexterApiProvider;

  /**
   * This instance is passed out while later provider fields are still unassigned. Anything read
   * from it before the constructor returns sees null for those fields. Visibility of final fields
   * to other threads is guaranteed only after the constructor ends.
   */
  public SingletonComponent(ApplicationContextModule applicationContextModuleParam) {
    // Assigned before any provider is created, so the module is already set if something reads it
    // while the constructor is still running.
    this.applicationContextModule = applicationContextModuleParam;
    // Providers are created by the shared factory, keyed by binding id.
    this.provideAiLiveSignalsRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 0);
    this.provideBearerBandwithAppInterceptorProvider = androidx.constraintlayout.compose.f_2.c(this, 1);
    this.provideRetrofitBuilderProvider = androidx.constraintlayout.compose.f_2.c(this, 2);
    // Ids do not follow field order here. IdeaPicksApi takes 4, while IdeaPicksRepository,
    // assigned next, takes 3. The 31 fields use each id from 0 to 30 exactly once, so an id
    // belongs to its field, not to its position. A new provider needs the next free id, 31.
    this.provideIdeaPicksApiProvider = androidx.constraintlayout.compose.f_2.c(this, 4);
    this.provideIdeaPicksRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 3);
    this.provideSimpleErrorRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 7);
    this.provideSrdApiProvider = androidx.constraintlayout.compose.f_2.c(this, 8);
    this.provideYieldablesRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 10);
    this.provideActivityRetainedComponentBuilderProvider = androidx.constraintlayout.compose.f_2.c(this, 12);
    this.provideAiLiveSignalsApiProvider = androidx.constraintlayout.compose.f_2.c(this, 14);
    this.provideCalendarProvider = androidx.constraintlayout.compose.f_2.c(this, 13);
    this.provideCalendarRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 15);
    this.provideIdeaPicksLocalApiProvider = androidx.constraintlayout.compose.f_2.c(this, 16);
    this.provideFdAlertsApiProvider = androidx.constraintlayout.compose.f_2.c(this, 11);
    this.provideQuoteSnackBarManagerProvider = androidx.constraintlayout.compose.f_2.c(this, 9);
    this.provideLocaleProvider = androidx.constraintlayout.compose.f_2.c(this, 17);
    this.provideFdAlertsRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 6);
    this.provideLocaleHandlerProvider = androidx.constraintlayout.compose.f_2.c(this, 20);
    this.provideDateFormatHandlerProvider = androidx.constraintlayout.compose.f_2.c(this, 19);
    this.provideFdAlertsCacheProvider = androidx.constraintlayout.compose.f_2.c(this, 18);
    // WaylsSettingsApi takes id 5 even though it is assigned near the end. This is another place
    // where id and position differ, so moving the line must keep the id with the field.
    this.provideWaylsSettingsApiProvider = androidx.constraintlayout.compose.f_2.c(this, 5);
    this.provideQuoteRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 21);
    this.provideFlowtheoryInvestorRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 22);
    this.provideFlowtheoryCockpitFlowsRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 23);
    this.provideCommunicationRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 24);
    this.provideFlowtheoryInvestorApiProvider = androidx.constraintlayout.compose.f_2.c(this, 25);
    this.provideWaylsApiProvider = androidx.constraintlayout.compose.f_2.c(this, 26);
    this.provideFlowtheoryCockpitFlowsApiProvider = androidx.constraintlayout.compose.f_2.c(this, 28);
    this.provideAppCachesProvider = androidx.constraintlayout.compose.f_2.c(this, 27);
    this.provideFlowtheoryCockpitBanneredFlowsRepositoryProvider = androidx.constraintlayout.compose.f_2.c(this, 29);
    this.provideFlowtheoryCockpitDexterApiProvider = androidx.constraintlayout.compose.f_2.c(this, 30);
  }
}
