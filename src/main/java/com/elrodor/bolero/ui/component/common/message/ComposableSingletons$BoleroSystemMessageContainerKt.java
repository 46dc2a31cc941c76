/*
 * Holds a shared ComposableLambdaImpl, built once in the static initializer, that wraps the
 * swipe-row content lambda for the system message container.
 */
package com.elrodor.bolero.ui.component.common.message;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroSystemMessageContainerKt {
    public static final ComposableSingletons$BoleroSystemMessageContainerKt Instance = new ComposableSingletons$BoleroSystemMessageContainerKt();
    public static final ComposableLambdaImpl systemMessageContainerLambda;

    static {
        Object swipeRowContentLambda = ClickableOrSwipeRowLambda.swipeRowContent;
        systemMessageContainerLambda = new ComposableLambdaImpl(421010453, false, swipeRowContentLambda);
    }
}
