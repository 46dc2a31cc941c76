/*
 * Shows the pending-transfer screen with a CashAccountTransferViewModel kept in the store of the
 * Transfer back stack entry, not in the entry being displayed. invoke validates its receivers,
 * resolves the Transfer entry from the nav controller and remembers it, then creates the Hilt
 * factory and creation extras from that entry and fetches the view model through the Compose
 * viewModel call. Since the store is the Transfer entry's, the instance survives while that entry
 * is on the back stack and is the same one any other destination resolving this class from
 * Transfer would get.
 */
package com.elrodor.bolero.ui.screen.main;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.runtime.Composer;
import androidx.hilt.navigation.compose.HiltViewModelKt;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.viewmodel.CreationExtras;
import androidx.lifecycle.viewmodel.compose.ViewModelKt;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;

import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel;
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout.transfers.CashAccountTransferPendingScreenKt;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class CashAccountTransferComposable implements Function4 {
    /**
     * Provides the navController for the Transfer lookup and is forwarded to the screen.
     */
    public final ScreenControls screenControls;

    public CashAccountTransferComposable(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    /**
     * Takes the animated scope, the current entry, the composer and a Number, emits the
     * pending-transfer screen and returns Unit.
     */
    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        AnimatedContentScope animatedContentScope = (AnimatedContentScope) obj;
        NavBackStackEntry navBackStackEntry = (NavBackStackEntry) obj2;
        Composer composer = (Composer) obj3;
        androidx.constraintlayout.compose.NavGraphSteps.checkDestinationReceivers((Number) obj4, animatedContentScope, "$this$composable", navBackStackEntry,
                "backStackEntry");
        NavController navController = this.screenControls.navController;
        // Transfer is a singleton route object, so the same instance is passed to each lookup.
        MainDestination.Home.CashAccounts.Transfer transfer = MainDestination.Home.CashAccounts.Transfer.INSTANCE;
        Composer composerImpl = (Composer) composer;
        boolean changed = com.esotericsoftware.kryo.serializers.SharedSteps.startRememberGroups(composerImpl, 1675829854, -2013282741, navBackStackEntry);
        Object remembered = composerImpl.rememberedValue();
        // Look up the transfer entry again only when the back stack entry changed
        if (changed || remembered == Composer.Companion.getEmpty()) {
            // getBackStackEntry throws if Transfer is absent from the back stack; the catch issues
            // the identical call, so a repeated failure propagates out of invoke.
            try {
                remembered = navController.getBackStackEntry(transfer);
            } catch (Exception unused) {
                remembered = navController.getBackStackEntry(transfer);
            }
            // Remembering the entry means recompositions skip the back-stack search until the
            // recompute condition holds again.
            composerImpl.updateRememberedValue(remembered);
        }
        NavBackStackEntry navBackStackEntry2 = (NavBackStackEntry) remembered;
        com.esotericsoftware.kryo.serializers.SharedSteps.endRememberStartViewModelGroups(1445460791, 1890788296, composerImpl, false);
        // The factory and the extras both come from the Transfer entry, so the view model is built
        // with Transfer's arguments and saved state rather than the pending screen's.
        HiltViewModelFactory factory = (HiltViewModelFactory) HiltViewModelKt.createHiltViewModelFactory(navBackStackEntry2, composerImpl, 0);
        composerImpl.startReplaceableGroup(1729797275);
        CreationExtras extras = navBackStackEntry2 instanceof HasDefaultViewModelProviderFactory ? ((HasDefaultViewModelProviderFactory) navBackStackEntry2).getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        ViewModel viewModel = ViewModelKt.viewModel(CashAccountTransferViewModel.class, navBackStackEntry2, null, factory, extras, composerImpl, 0, 0);
        androidx.privacysandbox.ads.adservices.java.internal.CommonSteps.endViewModelGroups(composerImpl, false, false, false, false);
        // The pending screen gets the view model shared through the Transfer entry, so its state
        // is the one held there.
        CashAccountTransferPendingScreenKt.CashAccountTransferPendingScreen(this.screenControls, (CashAccountTransferViewModel) viewModel, composerImpl, 72);
        return Unit.INSTANCE;
    }
}
