/*
 * Holds one shared composable lambda wrapping PersonalizePortfolioHeader, created once when the
 * class loads.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$PersonalizePortfolioScreenKt {
    public static final ComposableSingletons$PersonalizePortfolioScreenKt INSTANCE = new ComposableSingletons$PersonalizePortfolioScreenKt();
    /**
     * Keyed by a fixed integer and created untracked, so every user shares this one instance.
     */
    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1905397976, false, PersonalizePortfolioHeader.INSTANCE);
}
