/*
 * Builds, once at class load, a single composable lambda that wraps the IPO detail title content,
 * so the detail screen reuses one instance rather than creating it per composition.
 */
package com.elrodor.bolero.ui.screen.main.ipo.detail;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

/* compiled from: IpoDetailScreen.kt */
public final class ComposableSingletons$IpoDetailScreenKt {
    public static final ComposableSingletons$IpoDetailScreenKt INSTANCE = new ComposableSingletons$IpoDetailScreenKt();
    public static final ComposableLambdaImpl titleLambda;

    static {
        IpoDetailTitle title = IpoDetailTitle.INSTANCE;
        titleLambda = new ComposableLambdaImpl(-192978527, false, title);
    }
}
