/*
 * Creates the view model factory for fragments from the activity component it was built with. The
 * factory gets the same class-name key set the activity uses and a new view model component
 * builder over the activity's singleton and retained parents. This repeats, step by step, what
 * ActivityComponent.getHiltInternalFactoryFactory does, so both build matching factories.
 */
package com.elrodor.bolero;

import components.ViewModelComponentBuilderImpl;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.internal.LazyClassKeyMap;

public final class FragmentComponent extends BoleroApp_HiltComponents.FragmentC {
  public final ActivityComponent activityComponentImpl;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponentImpl = activityComponent;
  }

  @Override
  public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
    ActivityComponent activityComponent = this.activityComponentImpl;
    LazyClassKeyMap map = activityComponent.getViewModelKeys();
    ActivityRetainedComponent2 activityRetainedComponent = activityComponent.activityRetainedComponent;
    SingletonComponent singletonComponent = activityComponent.singletonComponent;
    ViewModelComponentBuilderImpl factoryArgs = new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
    return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(map, factoryArgs);
  }
}
