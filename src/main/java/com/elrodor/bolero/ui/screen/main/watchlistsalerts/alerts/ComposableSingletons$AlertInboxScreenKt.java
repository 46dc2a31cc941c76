/*
 * Builds two composable lambdas for the alert inbox screen once, at class load, so every
 * composition reuses the same instances. Each lambda wraps a singleton block under its own group
 * key.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$AlertInboxScreenKt {
    public static final ComposableSingletons$AlertInboxScreenKt INSTANCE = new ComposableSingletons$AlertInboxScreenKt();
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        AlertInboxLambda1 lambda1Block = AlertInboxLambda1.INSTANCE;
        lambda1 = new ComposableLambdaImpl(-1398948057, false, lambda1Block);
        AlertInboxLambda2 lambda2Block = AlertInboxLambda2.INSTANCE;
        lambda2 = new ComposableLambdaImpl(1774502531, false, lambda2Block);
    }
}
