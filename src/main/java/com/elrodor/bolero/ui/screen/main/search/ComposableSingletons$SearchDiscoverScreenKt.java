/*
 * Holds one shared composable lambda that wraps the InspirationSwimLanePlaceholder singleton. It
 * is created once during class initialization, so every caller reuses the same instance.
 */
package com.elrodor.bolero.ui.screen.main.search;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$SearchDiscoverScreenKt {
    public static final ComposableSingletons$SearchDiscoverScreenKt INSTANCE = new ComposableSingletons$SearchDiscoverScreenKt();
    public static final ComposableLambdaImpl placeholderContent;

    static {
        InspirationSwimLanePlaceholder inspirationSwimLanePlaceholder = InspirationSwimLanePlaceholder.INSTANCE;
        placeholderContent = new ComposableLambdaImpl(172999191, false, inspirationSwimLanePlaceholder);
    }
}
