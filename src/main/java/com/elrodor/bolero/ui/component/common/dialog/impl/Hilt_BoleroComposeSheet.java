/*
 * Hooks BoleroComposeSheet, a BottomSheetDialogFragment, into Hilt. The first attach through
 * either onAttach overload creates a context wrapper and then injects, with injectionDone
 * preventing a second injection. The component manager is created on first use under a lock.
 * getContext, the inflater and the default ViewModel factory go through FragmentComponentManager
 * and DefaultViewModelFactories.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BoleroComposeSheet extends BottomSheetDialogFragment implements GeneratedComponentManager {
    /**
     * Stored along with the wrapper; when false, getContext yields null whenever the sheet has no
     * host context.
     */
    public boolean contextFixApplied;
    /**
     * Volatile so generatedComponent can test it without the lock and still see a fully built
     * manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper fragmentContextWrapper;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is raised before the casts, so this runs once per instance. The injector has no
        // methods, so only the types and a non-null component are checked.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeSheet_GeneratedInjector boleroComposeSheet_GeneratedInjector = (BoleroComposeSheet_GeneratedInjector) generatedComponent();
            BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) this;
            boleroComposeSheet_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned with a wrapper around its own context and this fragment, so
        // inflated views resolve through Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Does nothing once a wrapper exists, so the first attach's wrapper and flag persist.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The inner second null check under the lock prevents two threads from each creating a
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // With no host context and the flag false this returns null; otherwise the stored wrapper.
        if (super.getContext() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.fragmentContextWrapper;
        // Fails with IllegalStateException when the existing wrapper's activity differs from this
        // one, since the wrapper is never rebuilt.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        // Same once-only injection as the Context overload, so whichever overload runs first
        // performs it.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeSheet_GeneratedInjector boleroComposeSheet_GeneratedInjector = (BoleroComposeSheet_GeneratedInjector) generatedComponent();
            BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) this;
            boleroComposeSheet_GeneratedInjector.getClass();
        }
    }
}
