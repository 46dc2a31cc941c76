/*
 * Builds one shared composable wrapper around the landing screen lambda at class initialisation,
 * so landingLambda always yields that same instance.
 */
package com.elrodor.bolero.ui.screen.auth.landing;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$LandingScreenKt {
   public static final ComposableSingletons$LandingScreenKt INSTANCE = new ComposableSingletons$LandingScreenKt();
   public static final ComposableLambdaImpl landingLambda;

   static {
      LandingScreenLambda lambda = LandingScreenLambda.INSTANCE;
      landingLambda = new ComposableLambdaImpl(-478036232, false, lambda);
   }
}
