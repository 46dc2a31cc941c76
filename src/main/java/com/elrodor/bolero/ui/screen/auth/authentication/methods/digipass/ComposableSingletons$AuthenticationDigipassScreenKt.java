/*
 * Builds one shared composable wrapper around the digipass screen lambda when the class is
 * initialised, so every read of digipassLambda yields that same instance.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$AuthenticationDigipassScreenKt {
   public static final ComposableSingletons$AuthenticationDigipassScreenKt INSTANCE = new ComposableSingletons$AuthenticationDigipassScreenKt();
   public static final ComposableLambdaImpl digipassLambda;

   static {
      DigipassScreenLambda lambda = DigipassScreenLambda.INSTANCE;
      digipassLambda = new ComposableLambdaImpl(-1946420313, false, lambda);
   }
}
