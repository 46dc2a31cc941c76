/*
 * Hooks BoleroComposeFullScreenDialog, a DialogFragment, into Hilt. Whichever onAttach overload
 * runs first creates the context wrapper and then injects once, with injectionDone guarding
 * repeats. generatedComponent creates its FragmentComponentManager on first use under
 * componentManagerLock. getContext, onGetLayoutInflater and getDefaultViewModelProviderFactory
 * return Hilt-routed versions of what DialogFragment would give.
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

public abstract class Hilt_BoleroComposeFullScreenDialog extends DialogFragment implements GeneratedComponentManager {
    /**
     * Captured together with the wrapper; when false, getContext answers null as long as the
     * fragment lacks a host context.
     */
    public boolean contextFixApplied;
    /**
     * Volatile, because generatedComponent reads it outside the lock before deciding whether to
     * lock.
     */
    public volatile FragmentComponentManager componentManager;
    public ContextWrapper fragmentContextWrapper;
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        // injectionDone is set first, so a second attach never repeats this block. The empty
        // injector interface makes this step a pure type check: both casts must succeed and
        // getClass fails on a null component.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeFullScreenDialog_GeneratedInjector boleroComposeFullScreenDialog_GeneratedInjector = (BoleroComposeFullScreenDialog_GeneratedInjector) generatedComponent();
            BoleroComposeFullScreenDialog boleroComposeFullScreenDialog = (BoleroComposeFullScreenDialog) this;
            boleroComposeFullScreenDialog_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // The cloned inflater carries a wrapper built from the inflater's own context and this
        // fragment, so views inflated here resolve through Hilt.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Once the wrapper exists this does nothing, so the wrapper and flag from the first attach
        // stay for the fragment's life.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        // Double-checked creation: the inner null check ensures only one manager is built even if
        // two threads pass the outer check together.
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
        // Falls back to the stored wrapper when the flag allows, even while the fragment itself
        // has no context.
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
        // Right after super.onAttach, rejects an activity different from the one the existing
        // wrapper belongs to, by throwing IllegalStateException with the message shown.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeFullScreenDialog_GeneratedInjector boleroComposeFullScreenDialog_GeneratedInjector = (BoleroComposeFullScreenDialog_GeneratedInjector) generatedComponent();
            BoleroComposeFullScreenDialog boleroComposeFullScreenDialog = (BoleroComposeFullScreenDialog) this;
            boleroComposeFullScreenDialog_GeneratedInjector.getClass();
        }
    }
}
