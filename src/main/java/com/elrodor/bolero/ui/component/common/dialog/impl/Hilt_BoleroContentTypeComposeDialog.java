/*
 * Wraps the host context for a dialog fragment and ties the fragment to a Hilt fragment component.
 * On attach it builds the wrapper once, creates the component lazily and asks it for the dialog's
 * injector a single time. getContext, onGetLayoutInflater and the view-model factory then hand out
 * the wrapped context or Hilt-aware objects instead of the plain ones. Both onAttach overloads
 * call initContextWrapper first, so the wrapper exists before those methods need it.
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

public abstract class Hilt_BoleroContentTypeComposeDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Volatile so that the double-checked lock in generatedComponent sees a fully built manager
     * when another thread created it.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentLock = new Object();
    public ContextWrapper contextWrapper;
    /**
     * Set from the library's context flag when the wrapper is first built; getContext reads it to
     * decide what a detached fragment reports.
     */
    public boolean fragmentGetContextFixApplied;
    /**
     * Guards the injector lookup, so a second onAttach call, through either overload, does not
     * repeat it.
     */
    public boolean injected = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BoleroContentTypeComposeDialog_GeneratedInjector injector = (BoleroContentTypeComposeDialog_GeneratedInjector) generatedComponent();
            BoleroContentTypeComposeDialog dialog = (BoleroContentTypeComposeDialog) this;
            // Nothing to inject; only the component is checked for null.
            injector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning the inflater with the wrapped context lets views inflated for this dialog reach
        // the fragment's component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    public final void initContextWrapper() {
        // Runs only once per instance; later calls keep the first wrapper and the first flag
        // value.
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final Context getContext() {
        // When the base context is gone and the stored flag is false, the fragment reports no
        // context rather than the wrapper.
        if (super.getContext() == null && !this.fragmentGetContextFixApplied) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        // The base implementation of onAttach(Activity).
        super.onAttach(activity);
        boolean attachedToSameActivity = true;
        // A wrapper built on an earlier attach must belong to this same activity; a different
        // activity fails the check below.
        if (this.contextWrapper != null && FragmentComponentManager.findActivity(this.contextWrapper) != activity) {
            attachedToSameActivity = false;
        }
        Preconditions.checkState(attachedToSameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        if (!this.injected) {
            this.injected = true;
            BoleroContentTypeComposeDialog_GeneratedInjector injector = (BoleroContentTypeComposeDialog_GeneratedInjector) generatedComponent();
            BoleroContentTypeComposeDialog dialog = (BoleroContentTypeComposeDialog) this;
            // Nothing to inject; only the component is checked for null.
            injector.getClass();
        }
    }
}
