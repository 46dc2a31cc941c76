/*
 * Renders one of seven authentication and onboarding screens as the body of a navigation
 * composable, chosen by the id fixed at construction. Each invoke call receives the animated
 * scope, the back-stack entry, the composer and a Number. The Itsme, card reader, digipass,
 * biometrics and landing branches first get a Hilt-built view model scoped to the entry and then
 * call their screen. The shared AuthViewModel goes to the screen either directly or wrapped in an
 * AuthDeviceUserAction callback, so one router class serves several routes that differ only in id.
 */
package com.elrodor.bolero.ui.screen.auth;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderScreenKt;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassScreenKt;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeScreenKt;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel;
import com.elrodor.bolero.ui.screen.auth.landing.LandingScreenKt;
import com.elrodor.bolero.ui.screen.auth.landing.LandingViewModel;
import com.elrodor.bolero.ui.screen.auth.onboarding.biometrics.OnboardingBiometricsScreenKt;
import com.elrodor.bolero.ui.screen.auth.onboarding.notifications.OnboardingNotificationsScreenKt;
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.success.OnboardingUsContractSuccessScreenKt;
import com.elrodor.bolero.ui.screen.shared.biometrics.BiometricsViewModel;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

/**
 * A four-argument function, so an instance can serve directly as a composable destination body;
 * invoke's behavior depends only on id, so two instances with different ids act as two different
 * destinations.
 */
public final class AuthScreenRouter implements Function4 {
    /**
     * Selects the branch in invoke: 0 Itsme, 1 card reader, 2 digipass, 3 biometrics onboarding, 4
     * notifications onboarding, 5 US contracts success; any other value, negatives included, goes
     * to the landing screen.
     */
    public final int id;
    /**
     * Passed unchanged as the first argument to every screen the router shows.
     */
    public final ScreenControls controls;
    /**
     * The one AuthViewModel that every branch shares, either passed directly or wrapped in a
     * tagged callback.
     */
    public final AuthViewModel viewModel;

    public AuthScreenRouter(ScreenControls controls, AuthViewModel viewModel, int id) {
        this.id = id;
        this.controls = controls;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object o, Object o1, Object o2, Object o3) {
        // An unknown id does not fail: 6 or -1, for example, reaches default and shows the landing
        // screen.
        switch (this.id) {
            case 0:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    // Every branch makes this same check; the strings are the Kotlin names of the
                    // lambda's receiver and entry parameter, so they must keep matching the lambda
                    // shape.
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    Composer impl = (Composer) composer;
                    // Composer groups opened before the view model lookup must be closed in
                    // matching order after it, so this helper, startReplaceableGroup and
                    // endViewModelGroups are added or removed together.
                    com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
                    // The factory is built from the back-stack entry, so Hilt supplies the view
                    // model's dependencies and the entry's saved state.
                    HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
                    impl.startReplaceableGroup(1729797275);
                    // The owner is the back-stack entry and the key is null, so recompositions get
                    // the same instance while the entry lives, and a new one once it is popped and
                    // revisited.
                    ViewModel model = ViewModelKt.viewModel(AuthenticationItsmeViewModel.class, entry, null, factory, entry.getDefaultViewModelCreationExtras(), impl, 0, 0);
                    androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
                    // This cast matches the class requested in the lookup; changing one without
                    // the other throws ClassCastException when the branch runs.
                    AuthenticationItsmeViewModel model1 = (AuthenticationItsmeViewModel) model;
                    // Tag 0 marks this as the Itsme callback; the router uses 0, 1 and 2 for its
                    // three method screens, while ItsmeRoute and CardReaderRoute use 3 and 4.
                    AuthDeviceUserAction action = new AuthDeviceUserAction(this.viewModel, 0);
                    // null sits in the slot where ItsmeRoute passes the decoded user id, so this
                    // entry point shows the screen without one.
                    AuthenticationItsmeScreenKt.AuthenticationItsmeScreen(controls, model1, null, action, impl, 72, 4);
                    // The screen's output is its composition, so the function result is just Unit.
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    Composer impl = (Composer) composer;
                    com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
                    HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
                    // Same group and lookup steps as branch 0, this time for the card reader view
                    // model.
                    impl.startReplaceableGroup(1729797275);
                    ViewModel model = ViewModelKt.viewModel(AuthenticationCardReaderViewModel.class, entry, null, factory, entry.getDefaultViewModelCreationExtras(),
                            impl, 0, 0);
                    androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
                    AuthenticationCardReaderViewModel model1 = (AuthenticationCardReaderViewModel) model;
                    // Tag 1 marks the card reader callback; CardReaderRoute builds the same screen
                    // with tag 4.
                    AuthDeviceUserAction action = new AuthDeviceUserAction(this.viewModel, 1);
                    // Here null is the fourth argument, after the action, which is the slot where
                    // CardReaderRoute passes its user id.
                    AuthenticationCardReaderScreenKt.AuthenticationCardReaderScreen(controls, model1, action, null, impl, 72, 8);
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    Composer impl = (Composer) composer;
                    com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
                    HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
                    impl.startReplaceableGroup(1729797275);
                    // Same lookup pattern again, for the digipass view model scoped to this entry.
                    ViewModel model = ViewModelKt.viewModel(AuthenticationDigipassViewModel.class, entry, null, factory, entry.getDefaultViewModelCreationExtras(),
                            impl, 0, 0);
                    androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
                    AuthenticationDigipassViewModel model1 = (AuthenticationDigipassViewModel) model;
                    // Tag 2 marks the digipass callback.
                    AuthDeviceUserAction action = new AuthDeviceUserAction(this.viewModel, 2);
                    // As with Itsme, null fills the third slot, before the action.
                    AuthenticationDigipassScreenKt.AuthenticationDigipassScreen(controls, model1, null, action, impl, 72, 4);
                    return Unit.INSTANCE;
                }
            case 3:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    Composer impl = (Composer) composer;
                    com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
                    HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
                    impl.startReplaceableGroup(1729797275);
                    // Biometrics gets its own entry-scoped BiometricsViewModel in addition to the
                    // shared one.
                    ViewModel model = ViewModelKt.viewModel(BiometricsViewModel.class, entry, null, factory, entry.getDefaultViewModelCreationExtras(), impl, 0, 0);
                    androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
                    BiometricsViewModel model1 = (BiometricsViewModel) model;
                    AuthViewModel authViewModel = this.viewModel;
                    // Unlike the method screens, this screen receives the shared AuthViewModel
                    // itself rather than a tagged callback.
                    OnboardingBiometricsScreenKt.OnboardingBiometricsScreen(controls, authViewModel, model1, impl, 584);
                    return Unit.INSTANCE;
                }
            case 4:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    // No view model lookup here: the screen needs only the controls and the shared
                    // AuthViewModel, so the raw composer goes straight through and no groups are
                    // opened.
                    OnboardingNotificationsScreenKt.OnboardingNotificationsScreen(controls, this.viewModel, composer, 72);
                    return Unit.INSTANCE;
                }
            case 5:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    // Same shape as the notifications branch, for the US contracts success screen.
                    OnboardingUsContractSuccessScreenKt.OnboardingUSContractsSuccessScreen(controls, this.viewModel, composer, 72);
                    return Unit.INSTANCE;
                }
            default:
                {
                    AnimatedContentScope scope = (AnimatedContentScope) o;
                    NavBackStackEntry entry = (NavBackStackEntry) o1;
                    Composer composer = (Composer) o2;
                    androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) o3, scope, "$this$composable", entry, "it");
                    Composer impl = (Composer) composer;
                    com.esotericsoftware.kryo.serializers.SharedSteps.startViewModelGroups(impl, -76742485, 1445460791, 1890788296);
                    HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(entry, impl, 0);
                    impl.startReplaceableGroup(1729797275);
                    // Default branch: the landing screen gets its own LandingViewModel through the
                    // same lookup steps.
                    ViewModel model = ViewModelKt.viewModel(LandingViewModel.class, entry, null, factory, entry.getDefaultViewModelCreationExtras(), impl, 0, 0);
                    androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(impl, false, false, false, false);
                    LandingViewModel model1 = (LandingViewModel) model;
                    // The landing screen takes both the new LandingViewModel and the shared
                    // AuthViewModel directly.
                    LandingScreenKt.LandingScreen(controls, model1, this.viewModel, impl, 584);
                    return Unit.INSTANCE;
                }
        }
    }
}
