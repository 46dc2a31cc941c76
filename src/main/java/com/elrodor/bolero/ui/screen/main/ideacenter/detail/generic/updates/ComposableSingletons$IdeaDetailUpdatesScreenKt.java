/*
 * Holds one composable lambda, built once when the class loads, that wraps the shared spacer-item
 * content so callers reuse a single instance rather than allocating one on each composition.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* compiled from: IdeaDetailUpdatesScreen.kt */
public final class ComposableSingletons$IdeaDetailUpdatesScreenKt {
    public static final ComposableSingletons$IdeaDetailUpdatesScreenKt INSTANCE = new ComposableSingletons$IdeaDetailUpdatesScreenKt();
    public static final ComposableLambdaImpl updatesScreenLambda;

    static {
        SpacerItemContent content = SpacerItemContent.INSTANCE;
        updatesScreenLambda = new ComposableLambdaImpl(526747537, false, content);
    }
}
