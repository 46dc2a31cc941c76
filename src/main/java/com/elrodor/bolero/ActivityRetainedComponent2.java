package com.elrodor.bolero;

import dagger.internal.DoubleCheck;
import dagger.internal.Provider;

/**
 * Retained-scope component holding eighteen lazily created providers. The singleton component is
 * its only parent.
 */
public final class ActivityRetainedComponent2 extends BoleroApp_HiltComponents.ActivityRetainedC {
  public final SingletonComponent singletonComponent;

  /**
   * Self-reference, set by a field initializer before the constructor body runs.
   */
  public final ActivityRetainedComponent2 activityRetainedComponent = this;

  // Each provider is a cached switching provider keyed by its binding id.
  public final Provider provideRegistryProvider;

  public final Provider provideActivityRetainedLifecycleProvider;

  public final Provider switchingProvider2;

  public final Provider switchingProvider3;

  public final Provider switchingProvider4;

  public final Provider switchingProvider5;

  public final Provider switchingProvider6;

  public final Provider switchingProvider7;

  public final Provider switchingProvider8;

  public final Provider switchingProvider9;

  public final Provider switchingProvider10;

  public final Provider switchingProvider11;

  public final Provider switchingProvider12;

  public final Provider switchingProvider13;

  public final Provider switchingProvider14;

  public final Provider switchingProvider15;

  public final Provider switchingProvider16;

  public final Provider switchingProvider17;

  public ActivityRetainedComponent2(SingletonComponent singletonComponent) {
    this.singletonComponent = singletonComponent;
    // DoubleCheck defers creation until the first get() and then returns that same instance,
    // thread-safely, for the life of this component. Ids run 0 to 17 in field order and must stay
    // unique. Each provider receives the singleton component, not this one.
    this.provideRegistryProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 0, 0));
    this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 1, 0));
    this.switchingProvider2 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 2, 0));
    this.switchingProvider3 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 3, 0));
    this.switchingProvider4 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 4, 0));
    this.switchingProvider5 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 5, 0));
    this.switchingProvider6 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 6, 0));
    this.switchingProvider7 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 7, 0));
    this.switchingProvider8 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 8, 0));
    this.switchingProvider9 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 9, 0));
    this.switchingProvider10 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 10, 0));
    this.switchingProvider11 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 11, 0));
    this.switchingProvider12 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 12, 0));
    this.switchingProvider13 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 13, 0));
    this.switchingProvider14 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 14, 0));
    this.switchingProvider15 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 15, 0));
    this.switchingProvider16 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 16, 0));
    this.switchingProvider17 = DoubleCheck.provider(new SwitchingProvider(singletonComponent, 17, 0));
  }
}
