/*
 * Holds one shared ComposableLambdaImpl, built once in the static initializer around
 * LoadingItem.INSTANCE, so every use refers to the same lambda object.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CorporateActionDetailDocumentsScreenKt {
    public static final ComposableSingletons$CorporateActionDetailDocumentsScreenKt INSTANCE = new ComposableSingletons$CorporateActionDetailDocumentsScreenKt();
    public static final ComposableLambdaImpl lambda1;

    static {
        LoadingItem loadingItem = LoadingItem.INSTANCE;
        lambda1 = new ComposableLambdaImpl(1691907485, false, loadingItem);
    }
}
