package com.elrodor.bolero.ui.screen.main.settings.privacy;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds the privacy title lambda, created once at class load so every use shares it.
 */
public final class ComposableSingletons$PrivacyScreenKt {

    public static final ComposableSingletons$PrivacyScreenKt instance = new ComposableSingletons$PrivacyScreenKt();

    public static final ComposableLambdaImpl titleText;

    static {
        PrivacyScreenTitleContent content = PrivacyScreenTitleContent.INSTANCE;
        titleText = new ComposableLambdaImpl(241843260, false, content);
    }
}
