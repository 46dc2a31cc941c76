package com.elrodor.bolero.ui.screen.main.home;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Switches between the accounts overview and the details of one account, driven by a boolean.
 */
public final class HomeAccountToggleContent implements Function3 {
    public final HomeViewModel viewModel;
    public final AccountsResponse.Row account;

    public HomeAccountToggleContent(HomeViewModel homeViewModel, AccountsResponse.Row row) {
        this.viewModel = homeViewModel;
        this.account = row;
    }

    @Override // kotlin.jvm.functions.Function3
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        boolean booleanValue = ((Boolean) obj).booleanValue();
        Composer composer = (Composer) obj2;
        int intValue = ((Number) obj3).intValue();
        // When bits 14 are clear, 4 is set if changed(value) is true, otherwise 2; a result masked with
        // 91 equal to 18 (for example 18 | 2) skips through skipToGroupEnd() when getSkipping() holds.
        if ((((intValue & 14) == 0 ? intValue | (((Composer) composer).changed(booleanValue) ? 4 : 2) : intValue) & 91) == 18) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composerImpl2 = (Composer) composer;
        // true shows the overview for all accounts; false shows details for the account this
        // lambda holds. Each branch uses its own startReplaceGroup key, paired with endReplaceGroup().
        if (booleanValue) {
            composerImpl2.startReplaceGroup(1022246826);
            HomeScreenKt.AccountsOverview(null, this.viewModel, composerImpl2, 64);
            composerImpl2.endReplaceGroup();
        } else {
            composerImpl2.startReplaceGroup(1022322032);
            HomeScreenKt.AccountDetails(null, this.account, composerImpl2, 0);
            composerImpl2.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
