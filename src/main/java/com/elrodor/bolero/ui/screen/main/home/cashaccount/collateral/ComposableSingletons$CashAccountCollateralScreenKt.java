/*
 * Holds two shared composable lambdas, created once when the class loads, that wrap
 * CollateralHeaderItem.INSTANCE and CollateralInfoItem.INSTANCE, so every use reads the same
 * lambda object.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CashAccountCollateralScreenKt {
    public static final ComposableSingletons$CashAccountCollateralScreenKt INSTANCE = new ComposableSingletons$CashAccountCollateralScreenKt();
    public static final ComposableLambdaImpl lambda1 = new ComposableLambdaImpl(-2096156701, false, CollateralHeaderItem.INSTANCE);
    public static final ComposableLambdaImpl lambda2 = new ComposableLambdaImpl(-1672308632, false, CollateralInfoItem.INSTANCE);
}
