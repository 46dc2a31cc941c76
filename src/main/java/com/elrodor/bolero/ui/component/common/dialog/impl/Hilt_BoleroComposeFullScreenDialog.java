package com.elrodor.bolero.ui.component.common.dialog.impl;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager$FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.Preconditions;

/**
 * Full-screen dialog base that wraps its context for Hilt. Only BoleroComposeFullScreenDialog may
 * extend it, since both injection paths cast this to that class.
 */
public abstract class Hilt_BoleroComposeFullScreenDialog extends DialogFragment implements GeneratedComponentManager {
    public boolean contextFixApplied;
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;
    /**
     * Guards the one-time creation of componentManager. Volatile makes the unlocked null check see
     * a fully built object.
     */
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();
        // Reached from both attach paths; the flag keeps injection to a single run per instance.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeFullScreenDialog_GeneratedInjector boleroComposeFullScreenDialog_GeneratedInjector = (BoleroComposeFullScreenDialog_GeneratedInjector) d();
            BoleroComposeFullScreenDialog boleroComposeFullScreenDialog = (BoleroComposeFullScreenDialog) this;
            boleroComposeFullScreenDialog_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater inflater = super.G(bundle);
        // The clone carries the fragment wrapper, so views inflated with it see the wrapped
        // context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // The wrapper is created from the first host context and never replaced.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.i(), this);
            this.contextFixApplied = FragmentGetContextFix.a(super.i());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object d() {
        if (this.componentManager == null) {
            // Rechecked under the lock so two threads cannot each create a manager.
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.d();
    }

    @Override
    public final Context i() {
        // Null before a host context exists, unless the fix flag was recorded when the wrapper was
        // made.
        if (super.i() == null && !this.contextFixApplied) {
            return null;
        }
        ensureContextWrapper();
        return this.fragmentContextWrapper;
    }

    @Override
    public final ViewModelProvider.Factory k() {
        return DefaultViewModelFactories.a(this, super.k());
    }

    @Override
    public final void z(Activity activity) {
        r1 = true;
        ViewComponentManager$FragmentContextWrapper wrapper = this.fragmentContextWrapper;
        // Holds only while no wrapper exists or the wrapper's activity is the one passed in.
        Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeFullScreenDialog_GeneratedInjector boleroComposeFullScreenDialog_GeneratedInjector = (BoleroComposeFullScreenDialog_GeneratedInjector) d();
            BoleroComposeFullScreenDialog boleroComposeFullScreenDialog = (BoleroComposeFullScreenDialog) this;
            boleroComposeFullScreenDialog_GeneratedInjector.getClass();
        }
    }
}
