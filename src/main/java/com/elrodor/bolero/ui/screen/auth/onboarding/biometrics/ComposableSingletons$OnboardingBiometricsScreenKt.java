/*
 * Keeps one static ComposableLambdaImpl that wraps the stateless header content, so the same
 * lambda object is reused instead of being built again on each composition.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.biometrics;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$OnboardingBiometricsScreenKt {

    public static final ComposableSingletons$OnboardingBiometricsScreenKt INSTANCE = new ComposableSingletons$OnboardingBiometricsScreenKt();

    public static final ComposableLambdaImpl lambda = new ComposableLambdaImpl(2037117212, false, BiometricsHeaderContent.INSTANCE);
}
