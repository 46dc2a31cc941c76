/*
 * Holds one shared composable wrapper: emptyHeaderLambda wraps
 * CardReaderEmptyHeaderContent.INSTANCE under a fixed key, so callers reuse one object instead of
 * building a new lambda.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CardReaderCardBlockedScreenKt {

    public static final ComposableSingletons$CardReaderCardBlockedScreenKt INSTANCE = new ComposableSingletons$CardReaderCardBlockedScreenKt();

    public static final ComposableLambdaImpl emptyHeaderLambda = new ComposableLambdaImpl(-1270019025, false, CardReaderEmptyHeaderContent.INSTANCE);
}
