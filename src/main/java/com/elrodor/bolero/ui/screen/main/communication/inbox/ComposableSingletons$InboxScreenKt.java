/*
 * Keeps two shared ComposableLambdaImpl instances for the inbox screen, created once when the
 * class initializes: lambda1 wraps InboxSpacerItem.INSTANCE and lambda2 wraps
 * InboxLoadingItem.INSTANCE.
 */
package com.elrodor.bolero.ui.screen.main.communication.inbox;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$InboxScreenKt {
    public static final ComposableSingletons$InboxScreenKt INSTANCE = new ComposableSingletons$InboxScreenKt();
    public static final ComposableLambdaImpl lambda1;
    public static final ComposableLambdaImpl lambda2;

    static {
        InboxSpacerItem inboxSpacerItem = InboxSpacerItem.INSTANCE;
        lambda1 = new ComposableLambdaImpl(-2089324324, false, inboxSpacerItem);
        InboxLoadingItem inboxLoadingItem = InboxLoadingItem.INSTANCE;
        lambda2 = new ComposableLambdaImpl(-666521389, false, inboxLoadingItem);
    }
}
