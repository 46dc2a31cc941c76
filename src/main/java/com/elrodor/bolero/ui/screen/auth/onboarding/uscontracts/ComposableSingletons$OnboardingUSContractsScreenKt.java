/*
 * A static holder whose lambda field wraps USContractsHeaderContent.INSTANCE in a
 * ComposableLambdaImpl, so callers share one object instead of allocating a new composable lambda.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$OnboardingUSContractsScreenKt {

    public static final ComposableSingletons$OnboardingUSContractsScreenKt INSTANCE = new ComposableSingletons$OnboardingUSContractsScreenKt();

    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(-1159534417, false, USContractsHeaderContent.INSTANCE);
}
