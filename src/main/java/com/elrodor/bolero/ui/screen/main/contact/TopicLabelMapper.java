/*
 * Turns a ContactTopicsResponse.Row into the text shown for it in a selection list. It returns the
 * row's text field, or the empty string when the row or its text is null.
 */
package com.elrodor.bolero.ui.screen.main.contact;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.help.contact.ContactTopicsResponse;

import kotlin.jvm.functions.Function3;

public final class TopicLabelMapper implements Function3 {
    /**
     * The mapper holds no state, so one shared INSTANCE serves every caller.
     */
    public static final TopicLabelMapper INSTANCE = new TopicLabelMapper();

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ContactTopicsResponse.Row it = (ContactTopicsResponse.Row) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(-1432060555);
        String str = it != null ? it.text : null;
        if (str == null) {
            str = "";
        }
        composerImpl.endReplaceGroup();
        return str;
    }
}
