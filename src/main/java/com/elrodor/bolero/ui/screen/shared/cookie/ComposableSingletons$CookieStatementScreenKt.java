/*
 * Holds one shared instance and three static composable lambdas, each wrapping one of
 * CookieInformationSheet's three singleton sheets under its own fixed key with tracking set to
 * false. All of them are built once in the static initialiser when the class is first loaded.
 */
package com.elrodor.bolero.ui.screen.shared.cookie;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import kotlin.jvm.functions.Function4;

public final class ComposableSingletons$CookieStatementScreenKt {
    public static final ComposableSingletons$CookieStatementScreenKt INSTANCE;

    public static final ComposableLambdaImpl lambda1;

    public static final ComposableLambdaImpl lambda2;

    public static final ComposableLambdaImpl lambda3;

    static {
        ComposableSingletons$CookieStatementScreenKt composableSingletons$CookieStatementScreenKt = new ComposableSingletons$CookieStatementScreenKt();
        INSTANCE = composableSingletons$CookieStatementScreenKt;
        Function4 function4 = CookieInformationSheet.firstSheet;
        lambda1 = new ComposableLambdaImpl(-1943515001, false, function4);
        lambda2 = new ComposableLambdaImpl(-1534225558, false, CookieInformationSheet.secondSheet);
        lambda3 = new ComposableLambdaImpl(1134110138, false, CookieInformationSheet.thirdSheet);
    }
}
