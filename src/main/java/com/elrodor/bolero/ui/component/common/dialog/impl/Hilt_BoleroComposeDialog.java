/*
 * Hooks BoleroComposeDialog, a DialogFragment, into Hilt. The first attach, through either
 * onAttach overload, builds a context wrapper and then runs injection once, guarded by
 * injectionDone. The component manager behind generatedComponent is created lazily under a lock.
 * getContext, the layout inflater and the default ViewModel factory are swapped for versions
 * routed through FragmentComponentManager and DefaultViewModelFactories.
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

public abstract class Hilt_BoleroComposeDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Read from the host context when the wrapper is built; while false, getContext returns null
     * whenever the fragment has no host context.
     */
    public boolean contextFixApplied;
    /**
     * Volatile so the unlocked null check in generatedComponent never sees a partly built manager.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper fragmentContextWrapper;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // The flag is set before the casts, so injection runs at most once per instance. The
        // injector declares no methods, so this step only checks that the component implements it,
        // that this is a BoleroComposeDialog, and (through getClass) that the component is not
        // null.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeDialog_GeneratedInjector boleroComposeDialog_GeneratedInjector = (BoleroComposeDialog_GeneratedInjector) generatedComponent();
            BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) this;
            boleroComposeDialog_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Only the first call builds the wrapper; later calls, even after another attach, keep it
        // and the flag.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // The lock is taken only while componentManager is null, and the second check inside it
        // stops two threads from each building one.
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
        // Throws IllegalStateException when a wrapper already exists for another activity, since
        // ensureContextWrapper would otherwise keep that old wrapper.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeDialog_GeneratedInjector boleroComposeDialog_GeneratedInjector = (BoleroComposeDialog_GeneratedInjector) generatedComponent();
            BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) this;
            boleroComposeDialog_GeneratedInjector.getClass();
        }
    }
}
