/*
 * Composable function object that returns the medium placeholder string inside its own replace
 * group.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.ext.Placeholder;

import kotlin.jvm.functions.Function2;

public final class NewsPlaceholderText implements Function2 {
    public static final NewsPlaceholderText INSTANCE = new NewsPlaceholderText();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composerImpl = (Composer) ((Composer) obj);
        ((Number) obj2).intValue();
        // The start and end group calls have to stay paired around the read, or the composer's
        // group structure breaks.
        composerImpl.startReplaceGroup(-782530729);
        Placeholder.instance.getClass();
        String placeholder = Placeholder.MEDIUM_PLACEHOLDER;
        composerImpl.endReplaceGroup();
        return placeholder;
    }
}
