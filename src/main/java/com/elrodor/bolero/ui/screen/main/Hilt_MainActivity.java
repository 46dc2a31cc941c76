/*
 * Base activity that wires Hilt injection into an AppCompatActivity. The constructor registers an
 * injector that runs when a context becomes available. One lazily created ActivityComponentManager
 * backs generatedComponent and the saved-state holder. getDefaultViewModelProviderFactory wraps
 * the platform factory so Hilt view models can be built, and onCreate and onDestroy attach and
 * clear the SavedStateHandleHolder.
 */
package com.elrodor.bolero.ui.screen.main;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.elrodor.bolero.ActivityComponent;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.internal.LazyClassKeyMap;

import java.util.Objects;

import components.ViewModelComponentBuilderImpl;

public abstract class Hilt_MainActivity extends AppCompatActivity implements GeneratedComponentManager<Object> {
    /**
     * Volatile, so the double-checked creation in componentManager publishes a fully built manager
     * to other threads.
     */
    public volatile ActivityComponentManager activityComponentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public SavedStateHandleHolder savedStateHandleHolder;

    public final ActivityComponentManager componentManager() {
        // Checks once without the lock for the common path, then again under componentLock, so
        // concurrent first calls create only one manager.
        if (this.activityComponentManager == null) {
            synchronized (this.componentLock) {
                if (this.activityComponentManager == null) {
                    this.activityComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.activityComponentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.activity.ComponentActivity, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory factoryK = super.getDefaultViewModelProviderFactory();
        // The entry point is cast to ActivityComponent to reach its view-model key map and its
        // singleton and activity-retained components.
        ActivityComponent activityComponent = (ActivityComponent) EntryPoints.get(this, DefaultViewModelFactories.ActivityEntryPoint.class);
        LazyClassKeyMap viewModelClassMap = activityComponent.getViewModelKeys();
        ViewModelComponentBuilderImpl args = new ViewModelComponentBuilderImpl(activityComponent.singletonComponent, activityComponent.activityRetainedComponent);
        // Throws NullPointerException if the superclass returned no factory, before a
        // HiltViewModelFactory is built.
        Objects.requireNonNull(factoryK);
        return new HiltViewModelFactory(viewModelClassMap, factoryK, args);
    }

    @Override // androidx.activity.ComponentActivity, android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The holder is fetched only when the Application is itself a Hilt component manager.
        // Otherwise the field stays null and onDestroy skips clearing.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder receives the activity's current default creation extras; a valid
            // one keeps its existing state.
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    public Hilt_MainActivity() {
        // ComponentActivity dispatches context-available listeners during super.onCreate, so the
        // injector runs before the holder setup above.
        addOnContextAvailableListener(new MainActivityInjector(this));
    }
}
