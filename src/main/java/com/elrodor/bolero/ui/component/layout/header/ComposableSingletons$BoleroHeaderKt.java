/*
 * Holds four Compose lambda wrappers, created once when the class loads so every header render
 * reuses the same instances instead of allocating new ones. Two wrap the shared HeaderComposable
 * instances and two wrap the row-scope lambda instances.
 */
package com.elrodor.bolero.ui.component.layout.header;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BoleroHeaderKt {
    public static final ComposableSingletons$BoleroHeaderKt INSTANCE = new ComposableSingletons$BoleroHeaderKt();
    public static final ComposableLambdaImpl headerLambda1 = new ComposableLambdaImpl(HeaderRowScopeLambda.PRIMARY_INSTANCE, false, -2011704041);
    public static final ComposableLambdaImpl headerLambda2 = new ComposableLambdaImpl(HeaderComposable.ZERO_INSTANCE, false, 786664916);
    public static final ComposableLambdaImpl headerLambda3 = new ComposableLambdaImpl(HeaderRowScopeLambda.SECONDARY_INSTANCE, false, 1572099985);
    public static final ComposableLambdaImpl headerLambda4 = new ComposableLambdaImpl(HeaderComposable.ONE_INSTANCE, false, -1829461490);
}
