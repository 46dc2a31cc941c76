/*
 * Wraps the singleton spacer block in one composable lambda. It is created once at class load and
 * reused by every caller under a fixed group key.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$ManageAlertsScreenKt {
    public static final ComposableSingletons$ManageAlertsScreenKt INSTANCE = new ComposableSingletons$ManageAlertsScreenKt();
    public static final ComposableLambdaImpl lambda1;

    static {
        AlertsSpacerItem lambda1Block = AlertsSpacerItem.INSTANCE;
        lambda1 = new ComposableLambdaImpl(1655175365, false, lambda1Block);
    }
}
