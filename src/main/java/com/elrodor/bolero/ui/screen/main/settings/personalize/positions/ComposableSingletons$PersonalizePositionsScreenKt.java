package com.elrodor.bolero.ui.screen.main.settings.personalize.positions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds one shared composable lambda for the info text, built once when the class loads.
 */
public final class ComposableSingletons$PersonalizePositionsScreenKt {

    public static final ComposableSingletons$PersonalizePositionsScreenKt instance = new ComposableSingletons$PersonalizePositionsScreenKt();

    public static final ComposableLambdaImpl infoText;

    static {
        PersonalizePositionsTextContent content = PersonalizePositionsTextContent.INSTANCE;
        infoText = new ComposableLambdaImpl(1757673454, false, content);
    }
}
