/*
 * Creates two shared composable wrappers once, at class initialisation: one around the callback
 * lambda and one around the callback error lambda. Each static field therefore always returns the
 * same instance for as long as the class stays loaded.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

import itsmecallback.ItsmeCallbackErrorLambda;
import itsmecallback.ItsmeCallbackLambda;

public final class ComposableSingletons$ItsmeCallbackActivityKt {
   public static final ComposableSingletons$ItsmeCallbackActivityKt INSTANCE = new ComposableSingletons$ItsmeCallbackActivityKt();
   public static final ComposableLambdaImpl callbackLambda;
   public static final ComposableLambdaImpl callbackErrorLambda;

   static {
      ItsmeCallbackLambda lambda = ItsmeCallbackLambda.INSTANCE;
      callbackLambda = new ComposableLambdaImpl(-1358179437, false, lambda);
      ItsmeCallbackErrorLambda errorLambda = ItsmeCallbackErrorLambda.INSTANCE;
      callbackErrorLambda = new ComposableLambdaImpl(-381239269, false, errorLambda);
   }
}
