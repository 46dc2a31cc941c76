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
 * Dialog fragment base that wraps its context for Hilt. Only BoleroComposeDialog may extend it,
 * because both injection paths cast this to that class.
 */
public abstract class Hilt_BoleroComposeDialog extends DialogFragment implements GeneratedComponentManager {
    public boolean contextFixApplied;
    public volatile FragmentComponentManager componentManager;
    public ViewComponentManager$FragmentContextWrapper fragmentContextWrapper;
    /**
     * Lock for the one-time creation of componentManager. The field is volatile so the unlocked
     * null check sees a fully built object.
     */
    public final Object componentManagerLock = new Object();
    public boolean injectionDone = false;

    @Override
    public final void A(Context context) {
        super.A(context);
        ensureContextWrapper();
        // Both attach paths reach this block, and the flag makes it run once per instance.
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeDialog_GeneratedInjector boleroComposeDialog_GeneratedInjector = (BoleroComposeDialog_GeneratedInjector) d();
            BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) this;
            boleroComposeDialog_GeneratedInjector.getClass();
        }
    }

    @Override
    public final LayoutInflater G(Bundle bundle) {
        LayoutInflater inflater = super.G(bundle);
        // Cloned inflaters carry the fragment wrapper, so inflated views resolve the same wrapped
        // context.
        return inflater.cloneInContext(new ViewComponentManager$FragmentContextWrapper(inflater, this));
    }

    public final void ensureContextWrapper() {
        // Built once from the first host context and kept afterwards.
        if (this.fragmentContextWrapper == null) {
            this.fragmentContextWrapper = new ViewComponentManager$FragmentContextWrapper(super.i(), this);
            this.contextFixApplied = FragmentGetContextFix.a(super.i());
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object d() {
        if (this.componentManager == null) {
            // The second null check runs under the lock, so concurrent callers create at most one
            // manager.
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
        // Returns null before a host context exists, unless the fix flag was set when the wrapper
        // was built.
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
        // Passes only when no wrapper exists yet or the wrapper was built on this same activity.
        Preconditions.a(wrapper == null || FragmentComponentManager.b(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        if (!this.injectionDone) {
            this.injectionDone = true;
            BoleroComposeDialog_GeneratedInjector boleroComposeDialog_GeneratedInjector = (BoleroComposeDialog_GeneratedInjector) d();
            BoleroComposeDialog boleroComposeDialog = (BoleroComposeDialog) this;
            boleroComposeDialog_GeneratedInjector.getClass();
        }
    }
}
