package com.elrodor.bolero;

import com.elrodor.bolero.service.AutoLogoutForegroundService_GeneratedInjector;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog_GeneratedInjector;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog_GeneratedInjector;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeLoadingDialog_GeneratedInjector;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet_GeneratedInjector;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroContentTypeComposeDialog_GeneratedInjector;
import com.elrodor.bolero.ui.screen.auth.AuthActivity_GeneratedInjector;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallbackActivity_GeneratedInjector;
import com.elrodor.bolero.ui.screen.main.MainActivity_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The component types of the program's wiring. Each one names the Hilt component and the entry points
 * the Hilt runtime casts it to; SingletonComponent, ActivityRetainedComponent2, ActivityComponent,
 * FragmentComponent, ServiceComponent and CashAccountTransferAction (view models) implement them.
 */
public final class BoleroApp_HiltComponents {
  private BoleroApp_HiltComponents() {
  }

  public abstract static class SingletonC implements dagger.hilt.components.SingletonComponent, GeneratedComponent,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint {
  }

  public abstract static class ActivityRetainedC implements dagger.hilt.android.components.ActivityRetainedComponent,
      GeneratedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {
  }

  public abstract static class ActivityC implements dagger.hilt.android.components.ActivityComponent, GeneratedComponent,
      DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
      FragmentComponentManager.FragmentComponentBuilderEntryPoint, AuthActivity_GeneratedInjector,
      MainActivity_GeneratedInjector, ItsmeCallbackActivity_GeneratedInjector {
  }

  public abstract static class FragmentC implements dagger.hilt.android.components.FragmentComponent, GeneratedComponent,
      DefaultViewModelFactories.FragmentEntryPoint, BoleroComposeDialog_GeneratedInjector,
      BoleroComposeFullScreenDialog_GeneratedInjector, BoleroComposeLoadingDialog_GeneratedInjector,
      BoleroComposeSheet_GeneratedInjector, BoleroContentTypeComposeDialog_GeneratedInjector {
  }

  public abstract static class ServiceC implements dagger.hilt.android.components.ServiceComponent, GeneratedComponent,
      AutoLogoutForegroundService_GeneratedInjector {
  }

  public abstract static class ViewModelC implements dagger.hilt.android.components.ViewModelComponent, GeneratedComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint {
  }
}
