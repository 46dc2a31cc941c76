/*
 * Holds one shared composable lambda for the blocked-user header. It wraps
 * BlockedUserHeaderContent.INSTANCE under a fixed group key, so every caller reuses the same
 * instance.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$BlockedUserScreenKt {
    public static final ComposableSingletons$BlockedUserScreenKt INSTANCE = new ComposableSingletons$BlockedUserScreenKt();
    public static final ComposableLambdaImpl headerContent = new ComposableLambdaImpl(-540240291, false, BlockedUserHeaderContent.INSTANCE);
}
