package com.elrodor.bolero;

import android.app.Application;

import com.chimerapps.niddler.core.AndroidNiddler;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Base class of BoleroApp: owns the singleton component and fills the application's injected field
 * before BoleroApp's own onCreate body continues.
 */
public abstract class Hilt_BoleroApp extends Application implements GeneratedComponentManager<Object> {
  public boolean injected = false;

  public final ApplicationComponentManager componentManager =
      new ApplicationComponentManager(() -> new SingletonComponent(new ApplicationContextModule(this)));

  public final ApplicationComponentManager componentManager() {
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public void onCreate() {
    // The flag keeps a second onCreate from injecting twice.
    if (!injected) {
      injected = true;
      SingletonComponent component = (SingletonComponent) generatedComponent();
      ((BoleroApp) this).niddler = (AndroidNiddler) component.androidNiddlerProvider.get();
    }
    super.onCreate();
  }
}
