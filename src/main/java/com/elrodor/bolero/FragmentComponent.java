package com.elrodor.bolero;

import app.dispatch.HiltViewModelFactoryArgs;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.LazyClassKeyMap;

public final class FragmentComponent extends BoleroApp_HiltComponents.FragmentC {
  public final ActivityComponent activityComponentImpl;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponentImpl = activityComponent;
  }

  /**
   * Runs on every call. It rebuilds the whole ViewModel key map, and the factory arguments receive
   * only the singleton and retained components, never the activity component itself.
   */
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    ActivityComponent activityComponent = this.activityComponentImpl;
    LazyClassKeyMap map = activityComponent.getViewModelKeys();
    ActivityRetainedComponent2 activityRetainedComponent = activityComponent.activityRetainedComponent;
    SingletonComponent singletonComponent = activityComponent.singletonComponent;
    HiltViewModelFactoryArgs factoryArgs = new HiltViewModelFactoryArgs(singletonComponent, activityRetainedComponent);
    return new DefaultViewModelFactories.InternalFactoryFactory(map, factoryArgs);
  }
}
