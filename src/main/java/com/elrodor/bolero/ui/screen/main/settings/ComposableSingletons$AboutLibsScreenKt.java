/*
 * Holds one composable lambda that wraps the AboutLibsScreenLambda singleton. It is created once,
 * when the class loads, and is reused by every caller.
 */
package com.elrodor.bolero.ui.screen.main.settings;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$AboutLibsScreenKt {
    public static final ComposableSingletons$AboutLibsScreenKt INSTANCE = new ComposableSingletons$AboutLibsScreenKt();
    public static final ComposableLambdaImpl contentLambda;

    static {
        AboutLibsScreenLambda content = AboutLibsScreenLambda.INSTANCE;
        contentLambda = new ComposableLambdaImpl(2119569963, false, content);
    }
}
