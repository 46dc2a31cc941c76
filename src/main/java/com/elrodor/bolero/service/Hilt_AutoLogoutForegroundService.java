/*
 * Base class for the auto-logout service. It lazily creates one ServiceComponentManager per
 * service instance and exposes that manager's component. In onCreate it fills the subclass's
 * autoLogoutManager field from the singleton component's provider, and only then runs the
 * platform's onCreate. The injected flag limits this to one injection per instance.
 */
package com.elrodor.bolero.service;

import android.app.Service;

import com.elrodor.bolero.data.provider.autologout.AutoLogoutManager;
import com.elrodor.bolero.ServiceComponent;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class Hilt_AutoLogoutForegroundService extends Service implements GeneratedComponentManager {

  public volatile ServiceComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final Object generatedComponent() {
    // Double-checked locking: the volatile field lets the unlocked check see a fully built
    // manager, and the second check inside the lock stops two threads from each creating one.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if(componentManager == null) {
          componentManager = new ServiceComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public void onCreate() {
    // Inject the service's dependencies once, before the service starts.
    if (!injected) {
      injected = true;
      // These casts require this object to be an AutoLogoutForegroundService and the component to
      // be a ServiceComponent; otherwise a ClassCastException is thrown before the platform's
      // onCreate runs.
      AutoLogoutForegroundService_GeneratedInjector injector = (AutoLogoutForegroundService_GeneratedInjector) generatedComponent();
      ((AutoLogoutForegroundService) this).autoLogoutManager = (AutoLogoutManager) ((ServiceComponent) injector).singletonCImpl.autoLogoutManagerProvider.get();
    }
    // Runs on every call, after the field has been assigned on the first one.
    super.onCreate();
  }
}
