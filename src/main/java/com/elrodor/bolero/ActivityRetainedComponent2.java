/*
 * Holds the objects that live as long as an activity's retained scope: eighteen providers, each
 * created in the constructor and wrapped so it yields one cached instance per retained component.
 * Activity components built from it receive this component and its singleton parent. All activity
 * instances built from one retained component therefore share those cached objects.
 */
package com.elrodor.bolero;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

public final class ActivityRetainedComponent2 extends BoleroApp_HiltComponents.ActivityRetainedC {
  /**
   * Handed on to each activity component this one builds, and to every provider created below.
   */
  public final SingletonComponent singletonComponent;

  /**
   * Lets the anonymous builder below pass this component on, because inside that class this means
   * the builder.
   */
  public final ActivityRetainedComponent2 activityRetainedComponent = this;

  // Each provider is a cached switching provider keyed by its binding id.
  public final Provider activityRetainedLifecycleProvider;

  public final Provider cashAccountSettingsProviderProvider;

  public final Provider permissionProviderProvider;

  public final Provider cashAccountProviderProvider;

  public final Provider alertNotificationsProviderProvider;

  public final Provider contractsProviderProvider;

  public final Provider portfolioProviderProvider;

  public final Provider ipoProviderProvider;

  public final Provider communicationProviderProvider;

  public final Provider contactInfoProviderProvider;

  public final Provider koerstProviderProvider;

  public final Provider watchlistProviderProvider;

  public final Provider orderProviderProvider;

  public final Provider ifimawarProviderProvider;

  public final Provider ideaProviderProvider;

  public final Provider announcementsProviderProvider;

  public final Provider orderExecutionProviderProvider;

  public final Provider alertsProviderProvider;

  /**
   * Ids 0 to 17 follow field order, one id per field. DoubleCheck.provider creates no value yet:
   * the wrapped provider runs on the first get, and its result is kept for later calls.
   */
  public ActivityRetainedComponent2(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // Every provider here receives the singleton component, not this one, with 0 as third
    // argument; the singleton component's own providers pass 1 there.
    this.activityRetainedLifecycleProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 0, 0));
    this.cashAccountSettingsProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 1, 0));
    this.permissionProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 2, 0));
    this.cashAccountProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 3, 0));
    this.alertNotificationsProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 4, 0));
    this.contractsProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 5, 0));
    this.portfolioProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 6, 0));
    this.ipoProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 7, 0));
    this.communicationProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 8, 0));
    this.contactInfoProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 9, 0));
    this.koerstProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 10, 0));
    this.watchlistProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 11, 0));
    this.orderProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 12, 0));
    this.ifimawarProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 13, 0));
    this.ideaProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 14, 0));
    this.announcementsProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 15, 0));
    this.orderExecutionProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 16, 0));
    this.alertsProviderProvider = DoubleCheck.provider(new DependencyProvider(singletonComponent, 17, 0));
  }

  /**
   * Builds the component of one activity instance under this retained component.
   */
  @Override
  public ActivityComponentBuilder activityComponentBuilder() {
    return new ActivityComponentBuilder() {
      @Override
      public ActivityComponentBuilder activity(android.app.Activity activity) {
        // The activity is dropped because ActivityComponent takes only the two parents.
        return this;
      }

      @Override
      public dagger.hilt.android.components.ActivityComponent build() {
        // Each build makes a new ActivityComponent that shares this retained component and so its
        // cached providers.
        return new ActivityComponent(singletonComponent, activityRetainedComponent);
      }
    };
  }

  @Override
  public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
    // The cast holds only if the provider with id 0 yields an ActivityRetainedLifecycle. Because
    // of DoubleCheck, every call returns the same object.
    return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
  }
}
