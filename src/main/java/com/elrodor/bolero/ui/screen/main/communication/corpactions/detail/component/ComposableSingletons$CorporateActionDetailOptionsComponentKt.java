/*
 * Keeps a single ComposableLambdaImpl around the OPTIONS constant of GrandMeetingContent, created
 * when the class is first initialised.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CorporateActionDetailOptionsComponentKt {
    public static final ComposableSingletons$CorporateActionDetailOptionsComponentKt INSTANCE = new ComposableSingletons$CorporateActionDetailOptionsComponentKt();
    public static final ComposableLambdaImpl contentLambda;

    static {
        // Each of these singleton holders gives its lambda a different integer key.
        GrandMeetingContent options = GrandMeetingContent.OPTIONS;
        contentLambda = new ComposableLambdaImpl(-1453315629, false, options);
    }
}
