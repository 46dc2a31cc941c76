/*
 * Holds nine composable lambdas created once when the class loads and shared as static fields, so
 * every use hands Compose the same instance instead of building a new one on each recomposition.
 * Each wraps the singleton INSTANCE of an item class with a fixed integer key and tracked set to
 * false.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CorporateActionScreenKt {
    public static final ComposableSingletons$CorporateActionScreenKt INSTANCE = new ComposableSingletons$CorporateActionScreenKt();
    /**
     * Keys must stay distinct and stable, since Compose uses them to identify the group each
     * lambda emits.
     */
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(992005108, false, EmptyStateItem.INSTANCE);

    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(-737743843, false, EmptyStateWithIconItem.INSTANCE);

    public static final ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(-979441156, false, SpacerItem.INSTANCE);

    public static final ComposableLambdaImpl lambda4 = new ComposableLambdaImpl(-895125343, false, PaddedTextSpacerItem.INSTANCE);

    public static final ComposableLambdaImpl lambda5 = new ComposableLambdaImpl(-58669080, false, SpacedTextItem.INSTANCE);

    public static final ComposableLambdaImpl lambda6 = new ComposableLambdaImpl(-597890486, false, LargeSpacerItem.INSTANCE);

    public static final ComposableLambdaImpl lambda7 = new ComposableLambdaImpl(-1083187739, false, SemanticTextSpacerItem.INSTANCE);

    public static final ComposableLambdaImpl lambda8 = new ComposableLambdaImpl(1980394579, false, SmallLoaderItem.INSTANCE);

    public static final ComposableLambdaImpl lambda9 = new ComposableLambdaImpl(-1221138469, false, PaddedLoaderItem.INSTANCE);
}
