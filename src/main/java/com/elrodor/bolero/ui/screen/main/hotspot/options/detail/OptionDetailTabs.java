package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.IntState;
import androidx.compose.runtime.MutableIntState;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * The option detail header's tab row in the composable form the compiled header holds (composer,
 * changed flags): it runs OptionDetailTabs with the view model and the selected tab's state.
 */
public final class OptionDetailTabs implements Function2<Composer, Integer, Unit> {
    private final HotspotOptionDetailViewModel viewModel;
    private final MutableIntState selectedTabIndex;

    // The state comes in as its read-only type so that Kotlin sees this constructor apart from the
    // composable function of the same name; callers hand in the tabs' MutableIntState.
    public OptionDetailTabs(HotspotOptionDetailViewModel viewModel, IntState selectedTabIndex) {
        this.viewModel = viewModel;
        this.selectedTabIndex = (MutableIntState) selectedTabIndex;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer changed) {
        OptionDetailTabsKt.OptionDetailTabs(this.viewModel, this.selectedTabIndex, composer, 0);
        return Unit.INSTANCE;
    }
}
