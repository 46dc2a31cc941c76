/*
 * Holds a single static ComposableLambdaImpl built around the root header content, so its one
 * lambda object can be shared by every caller.
 */
package com.elrodor.bolero.ui.screen.auth.root;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$RootProtectionScreenKt {

    public static final ComposableSingletons$RootProtectionScreenKt INSTANCE = new ComposableSingletons$RootProtectionScreenKt();

    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(1842505827, false, RootProtectionHeaderContent.INSTANCE);
}
