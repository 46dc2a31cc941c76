package com.elrodor.bolero.ui.screen.main.communication.corpactions;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/**
 * Holds each item body as one static ComposableLambdaImpl, created once at class load and shared
 * by every use on the corporate-action screen. Each one wraps a singleton INSTANCE, so no new
 * lambda is made per recomposition.
 */
public final class ComposableSingletons$CorporateActionScreenKt {
    public static final ComposableSingletons$CorporateActionScreenKt INSTANCE = new ComposableSingletons$CorporateActionScreenKt();
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(EmptyStateItem.INSTANCE, false, 992005108);

    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(EmptyStateWithIconItem.INSTANCE, false, -737743843);

    public static final ComposableLambdaImpl lambda3 = new ComposableLambdaImpl(SpacerItem.INSTANCE, false, -979441156);

    public static final ComposableLambdaImpl lambda4 = new ComposableLambdaImpl(PaddedTextSpacerItem.INSTANCE, false, -895125343);

    public static final ComposableLambdaImpl lambda5 = new ComposableLambdaImpl(SpacedTextItem.INSTANCE, false, -58669080);

    public static final ComposableLambdaImpl lambda6 = new ComposableLambdaImpl(LargeSpacerItem.INSTANCE, false, -597890486);

    public static final ComposableLambdaImpl lambda7 = new ComposableLambdaImpl(SemanticTextSpacerItem.INSTANCE, false, -1083187739);

    public static final ComposableLambdaImpl lambda8 = new ComposableLambdaImpl(SmallLoaderItem.INSTANCE, false, 1980394579);

    public static final ComposableLambdaImpl lambda9 = new ComposableLambdaImpl(PaddedLoaderItem.INSTANCE, false, -1221138469);
}
