/*
 * Connects the auth activity to Hilt. It creates the activity component manager lazily, exposes
 * its generated component, and replaces the default view model factory with a HiltViewModelFactory
 * fed by the activity's view model keys. On create it binds the manager's SavedStateHandleHolder
 * and gives it the creation extras when it is invalid; on destroy it clears that holder.
 */
package com.elrodor.bolero.ui.screen.auth;

import components.ViewModelComponentBuilderImpl;

import com.elrodor.bolero.ActivityComponent;
import com.elrodor.bolero.ActivityRetainedComponent2;
import com.elrodor.bolero.SingletonComponent;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.LazyClassKeyMap;

public abstract class Hilt_AuthActivity extends AppCompatActivity implements GeneratedComponentManager {
    public SavedStateHandleHolder savedStateHandleHolder;
    /**
     * volatile so that the double-checked locking in componentManager publishes a fully built
     * manager to other threads.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public Hilt_AuthActivity() {
        // Listeners added here run once the activity's context becomes available during creation.
        addOnContextAvailableListener(new c.ActivityInjectListener(this, 1));
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                // Checked again inside the lock, so threads that race past the first null check
                // still create only one manager.
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factory = super.getDefaultViewModelProviderFactory();
        ActivityComponent component = (ActivityComponent) EntryPoints.get(this,
                DefaultViewModelFactories.ActivityEntryPoint.class);
        LazyClassKeyMap keys = component.getViewModelKeys();
        ActivityRetainedComponent2 retainedComponent = component.activityRetainedComponent;
        SingletonComponent singletonComponent = component.singletonComponent;
        // Builds view model components from the singleton and activity-retained components that
        // the entry point exposes.
        ViewModelComponentBuilderImpl builder = new ViewModelComponentBuilderImpl(singletonComponent, retainedComponent);
        // null check on the delegate factory
        factory.getClass();
        // The default factory is kept as the delegate, and the keys from the activity component
        // are passed alongside it.
        return new HiltViewModelFactory(keys, factory, builder);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The holder is set up only when the application is itself a generated component manager;
        // otherwise the field stays null.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder gets the current creation extras, so saved-state handles can be
            // built for view models.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        // null when onCreate skipped the holder setup, in which case there is nothing to clear.
        if (holder != null) {
            holder.clear();
        }
    }
}
