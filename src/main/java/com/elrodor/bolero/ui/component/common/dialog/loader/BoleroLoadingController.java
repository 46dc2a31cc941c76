/*
 * Keeps at most one loading dialog tracked for a given FragmentManager. Each show first dismisses
 * the tracked dialog, then adds a fresh one and remembers it, so that dismissDialog can close it
 * later.
 */
package com.elrodor.bolero.ui.component.common.dialog.loader;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeLoadingDialog;

public final class BoleroLoadingController {
    public final FragmentManager fragmentManager;
    public BoleroComposeLoadingDialog dialog = null;

    static {
        new Companion(0);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(int marker) {
            this();
        }
    }

    public BoleroLoadingController(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    /**
     * Bit 1 of defaultsMask replaces str with null and bit 2 replaces flag with false;
     * showDialog() passes 3, so both are defaulted whatever values were passed.
     */
    public static void showDialog$default(BoleroLoadingController boleroLoadingController, String str, boolean flag, int defaultsMask) {
        if ((defaultsMask & 1) != 0) {
            str = null;
        }
        if ((defaultsMask & 2) != 0) {
            flag = false;
        }
        boleroLoadingController.dismissDialog();
        BoleroComposeLoadingDialog.Companion.getClass();
        BoleroComposeLoadingDialog boleroComposeLoadingDialog = BoleroComposeLoadingDialog.Companion.newInstance(str, flag);
        FragmentManager fragmentManager = boleroLoadingController.fragmentManager;
        // Throws NullPointerException here when the controller was built with a null manager.
        fragmentManager.getClass();
        // The dialog is added without a tag, and the commit is scheduled rather than run at once,
        // so it appears once the manager runs its pending transactions.
        fragmentManager.beginTransaction().add(boleroComposeLoadingDialog, null).commit();
        boleroLoadingController.dialog = boleroComposeLoadingDialog;
    }

    /**
     * Shows the loading dialog with no text and no progress indicator, replacing any shown before.
     */
    public final void showDialog() {
        showDialog$default(this, null, false, 3);
    }

    /**
     * Shows the loading dialog with the given text, replacing any shown before.
     */
    public final void showDialog(String text) {
        showDialog$default(this, text, false, 2);
    }

    public final void showDialog(String text, boolean showProgressIndicator) {
        showDialog$default(this, text, showProgressIndicator, 0);
    }

    public final void dismissDialog() {
        DialogFragment dialogFragment = this.dialog;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
        // The reference is cleared even when nothing was shown, so calling this again does
        // nothing.
        this.dialog = null;
    }
}
