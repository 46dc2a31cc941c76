/*
 * Supplies the composable bodies for the auth navigation destinations. Each factory closes over
 * the shared ScreenControls and returns a lambda that the navigation host calls with an
 * AnimatedContentScope receiver and the current back stack entry. Screens that need a view model
 * get it from Hilt, scoped to that entry, so it lives as long as the destination stays on the back
 * stack. The overview route instead resolves the US contracts entry, so the two screens share one
 * view model instance and its state.
 */
package com.elrodor.bolero.ui.screen.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedScreen
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.CardReaderCardBlockedViewModel
import com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionScreen
import com.elrodor.bolero.ui.screen.auth.language.LanguageSelectionViewModel
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsScreen
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview.OnboardingUSContractsOverviewScreen
import com.elrodor.bolero.ui.screen.auth.root.RootProtectionScreen
import com.elrodor.bolero.ui.screen.auth.terms.TermsAndConditionScreen
import com.elrodor.bolero.ui.screen.auth.update.ForceUpdateScreen
import com.renratro.katalog.ext.ExtWrapperScope

internal fun forceUpdateRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        ForceUpdateScreen(controls)
    }

internal fun onboardingUSContractsRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        OnboardingUSContractsScreen(controls, hiltViewModel<OnboardingUSContractsViewModel>(it))
    }

internal fun onboardingUSContractsOverviewRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    { entry ->
        val navController = controls.navController
        // The overview shares the view model of the US contracts entry
        val parentEntry =
            remember(entry) {
                // Remembered per entry, so the back stack lookup is not repeated on every
                // recomposition. The lookup needs the US contracts destination to still be on the
                // back stack beneath the overview.
                try {
                    navController.getBackStackEntry(AuthDestination.Onboarding.USContracts)
                } catch (e: Exception) {
                    navController.getBackStackEntry(AuthDestination.Onboarding.USContracts)
                }
            }
        val viewModel = hiltViewModel<OnboardingUSContractsViewModel>(parentEntry)
        OnboardingUSContractsOverviewScreen(controls, viewModel)
    }

internal fun rootProtectionRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        RootProtectionScreen(controls)
    }

internal fun languageSelectionRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        LanguageSelectionScreen(controls, hiltViewModel<LanguageSelectionViewModel>(it))
    }

internal fun termsAndConditionRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        TermsAndConditionScreen(controls)
    }

internal fun cardReaderCardBlockedRoute(controls: ScreenControls): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit =
    {
        CardReaderCardBlockedScreen(controls, hiltViewModel<CardReaderCardBlockedViewModel>(it))
    }

/**
 * The returned lambda ignores its ExtWrapperScope receiver and hands the content to wrapper. This
 * lets a wrapper that knows nothing of that scope be used where a scoped wrapper is expected.
 */
internal fun authComponentWrapper(
    wrapper: @Composable (@Composable () -> Unit) -> Unit,
): @Composable ExtWrapperScope.(@Composable () -> Unit) -> Unit =
    { content ->
        wrapper { content() }
    }
