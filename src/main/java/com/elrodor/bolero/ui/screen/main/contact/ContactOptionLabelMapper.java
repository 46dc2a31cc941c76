/*
 * Maps a ContactMessageOption to its display label for composable pickers. It resolves
 * getLabelRes() through the captured Context inside its own replace group.
 */
package com.elrodor.bolero.ui.screen.main.contact;

import android.content.Context;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ContactOptionLabelMapper implements Function3 {
    public final Context context;

    public ContactOptionLabelMapper(Context context) {
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContactMessageOption contactMessageOption = (ContactMessageOption) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-922066636);
        String string = contactMessageOption != null ? this.context.getString(contactMessageOption.getLabelRes()) : null;
        // A null option yields the empty string, so this mapper always returns a non-null String.
        if (string == null) {
            string = "";
        }
        composerImpl.endReplaceGroup();
        return string;
    }
}
