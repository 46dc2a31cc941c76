/*
 * Supplies the Hilt plumbing for the itsme callback activity. It lazily creates one activity
 * component manager, exposes its generated component, and wraps the default view-model factory in
 * a Hilt factory built from the activity's entry point. onCreate binds the saved-state holder from
 * that manager, but only when the application itself is a generated component manager. onDestroy
 * clears that holder if one was bound.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback;

import components.ViewModelComponentBuilderImpl;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import itsmecallback.ItsmeCallbackContextListener;

import com.elrodor.bolero.ActivityComponent;
import com.elrodor.bolero.ActivityRetainedComponent2;
import com.elrodor.bolero.SingletonComponent;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.LazyClassKeyMap;

public abstract class Hilt_ItsmeCallbackActivity extends AppCompatActivity implements GeneratedComponentManager {
   public SavedStateHandleHolder savedStateHandleHolder;
   public volatile ActivityComponentManager componentManagerCache;
   public final Object componentManagerLock = new Object();
   public boolean injected = false;

   public Hilt_ItsmeCallbackActivity() {
      // The listener is registered in the constructor so it fires when the activity's context
      // becomes available. That happens inside the super.onCreate call, before the rest of this
      // class's onCreate runs.
      this.addOnContextAvailableListener(new ItsmeCallbackContextListener(this));
   }

   public final ActivityComponentManager componentManager() {
      // This is double-checked locking. The volatile read skips the lock once the manager is set,
      // and the second check inside the lock stops two racing threads from each creating a
      // manager.
      if (this.componentManagerCache == null) {
         synchronized (this.componentManagerLock) {
            if (this.componentManagerCache == null) {
               this.componentManagerCache = new ActivityComponentManager(this);
            }
         }
      }
      return this.componentManagerCache;
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      ViewModelProvider.Factory delegate = super.getDefaultViewModelProviderFactory();
      // The entry point is cast to ActivityComponent. Its view-model keys and its singleton and
      // activity-retained components feed the Hilt factory, while the default factory is passed in
      // as the delegate.
      ActivityComponent component = (ActivityComponent)EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
      LazyClassKeyMap viewModelKeys = component.getViewModelKeys();
      ActivityRetainedComponent2 activityRetainedComponent = component.activityRetainedComponent;
      SingletonComponent singletonComponent = component.singletonComponent;
      ViewModelComponentBuilderImpl builder = new ViewModelComponentBuilderImpl(singletonComponent, activityRetainedComponent);
      return new HiltViewModelFactory(viewModelKeys, delegate, builder);
   }

   @Override
   public void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // When the application is not a generated component manager, the holder stays null and
      // onDestroy skips clearing it.
      if (this.getApplication() instanceof GeneratedComponentManager) {
         SavedStateHandleHolder holder = this.componentManager().getSavedStateHandleHolder();
         this.savedStateHandleHolder = holder;
         if (holder.isInvalid()) {
            holder.setExtras(this.getDefaultViewModelCreationExtras());
         }
      }

   }

   @Override
   public final void onDestroy() {
      super.onDestroy();
      SavedStateHandleHolder holder = this.savedStateHandleHolder;
      if (holder != null) {
         holder.clear();
      }

   }
}
