/*
 * Adapts a Material date picker's confirm click to a Kotlin callback: the listener keeps the
 * callback given at construction and, on each confirm, passes the picker's selection to it.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog;

import com.google.android.material.datepicker.MaterialPickerOnPositiveButtonClickListener;

import app.ui.screens.CallbackLambda;

import kotlin.jvm.functions.Function1;

public final class PositiveButtonListener implements MaterialPickerOnPositiveButtonClickListener {
    public final Function1 callback;

    public PositiveButtonListener(CallbackLambda callback) {
        this.callback = callback;
    }

    /**
     * Hands the picked selection to the callback.
     */
    @Override
    public void onPositiveButtonClick(Object selection) {
        this.callback.invoke(selection);
    }
}
