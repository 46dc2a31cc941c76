package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

import com.elrodor.bolero.ui.ext.Placeholder;

import kotlin.jvm.functions.Function2;

/**
 * Stateless shared instance. Every call returns Placeholder.MEDIUM_PLACEHOLDER whatever int
 * argument it is given.
 */
public final class NewsPlaceholderText implements Function2 {
    public static final NewsPlaceholderText INSTANCE = new NewsPlaceholderText();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composerImpl = (ComposerImpl) ((Composer) obj);
        ((Number) obj2).intValue();
        composerImpl.a0(-782530729);
        Placeholder.INSTANCE.getClass();
        String placeholder = Placeholder.MEDIUM_PLACEHOLDER;
        composerImpl.s(false);
        return placeholder;
    }
}
