/*
 * Hooks BoleroComposeLoadingDialog, a DialogFragment, into Hilt. The first onAttach call, of
 * either overload, builds a context wrapper before injecting, and injectionDone keeps injection to
 * a single run. The FragmentComponentManager is created lazily and once, behind
 * componentManagerLock. Context, layout inflater and default ViewModel factory are all replaced by
 * Hilt-aware versions.
 */
package com.elrodor.bolero.ui.component.common.dialog.impl;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_BoleroComposeLoadingDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Set from the host context at wrapper creation; while false, getContext returns null for a
     * fragment with no host context.
     */
    public boolean contextFixApplied;
    /**
     * Declared volatile so the first, lock-free read in generatedComponent sees the manager only
     * after it is fully built.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper fragmentContextWrapper;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // Injection happens on the first attach only, since the flag is raised before anything
        // else. With no methods on the injector, the casts and getClass only verify the component
        // type, this object's type and a non-null component.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeLoadingDialog_GeneratedInjector boleroComposeLoadingDialog_GeneratedInjector = (BoleroComposeLoadingDialog_GeneratedInjector) generatedComponent();
            BoleroComposeLoadingDialog boleroComposeLoadingDialog = (BoleroComposeLoadingDialog) this;
            boleroComposeLoadingDialog_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Views inflated through this inflater see a context wrapping the inflater's context
        // together with this fragment.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Builds the wrapper a single time; each later call, including one from a later attach,
        // leaves wrapper and flag untouched.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Locks only while no manager exists; the repeated null check inside keeps concurrent
        // first calls from creating two managers.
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
        // A missing host context yields null unless the flag is true, in which case the stored
        // wrapper is returned.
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
        // Throws IllegalStateException if an earlier wrapper belongs to a different activity,
        // because that wrapper would otherwise be kept and reused.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeLoadingDialog_GeneratedInjector boleroComposeLoadingDialog_GeneratedInjector = (BoleroComposeLoadingDialog_GeneratedInjector) generatedComponent();
            BoleroComposeLoadingDialog boleroComposeLoadingDialog = (BoleroComposeLoadingDialog) this;
            boleroComposeLoadingDialog_GeneratedInjector.getClass();
        }
    }
}
