package com.elrodor.bolero.ui.screen.auth.onboarding

/**
 * The onboarding screens a login can still owe the user, in the order AuthNavigator shows them.
 */
enum class OnboardingStep {
    BIOMETRICS,
    NOTIFICATIONS,
    US_CONTRACTS,
}
