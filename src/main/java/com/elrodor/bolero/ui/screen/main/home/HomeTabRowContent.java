/*
 * Composes the lower part of the home header. First comes an AnimatedContent keyed on visible,
 * whose body comes from homeHeaderBottomContent for the view model. A tab row follows, given the
 * tab list, the selected tab's ordinal as its index, horizontal padding, and a click callback kept
 * in the composer's remembered slot.
 */
package com.elrodor.bolero.ui.screen.main.home;

import app.compose.ValueClassBridge;
import androidx.compose.animation.AnimatedContentKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import app.ui.screens.CallbackLambda;

import com.elrodor.bolero.ui.component.groups.tab.BoleroTabRowKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HomeTabRowContent implements Function2 {
    public final boolean visible;
    public final List tabs;
    public final HomeTab selectedTab;
    public final Function1 onTabSelected;
    public final HomeViewModel viewModel;

    public HomeTabRowContent(boolean z, List list, HomeTab homeTab, Function1 function1, HomeViewModel homeViewModel) {
        this.visible = z;
        this.tabs = list;
        this.selectedTab = homeTab;
        this.onTabSelected = function1;
        this.viewModel = homeViewModel;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        // "bottom-content" is the label given to AnimatedContent. The content lambda is fetched
        // from homeHeaderBottomContent again on every pass that is not skipped.
        AnimatedContentKt.AnimatedContent(this.visible, null, null, null, "bottom-content", null, (kotlin.jvm.functions.Function4) HomeTabRowFormsKt.homeHeaderBottomContent(this.viewModel), composer, 1597440, 46);
        PaddingValuesImpl padding = (PaddingValuesImpl) ValueClassBridge.paddingValues(16, 0.0f);
        // The selected index is the enum ordinal of selectedTab, not a position looked up in the
        // tabs list.
        int ordinal = this.selectedTab.ordinal();
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(871352195);
        Function1 function1 = this.onTabSelected;
        boolean changed = composerImpl2.changed(function1);
        // Remembered tab click callback, recreated when the listener changes
        Object remembered = composerImpl2.rememberedValue();
        // The Empty sentinel marks the first composition. After that, with an unchanged listener,
        // later passes reuse the same CallbackLambda instance, so TabRow receives the same onClick
        // object.
        if (changed || remembered == Composer.Companion.getEmpty()) {
            remembered = new CallbackLambda(6, function1);
            composerImpl2.updateRememberedValue(remembered);
        }
        Function1 onClick = (Function1) remembered;
        // This pairs with startReplaceGroup above, keeping the remembered read and write inside
        // that one group; leaving either call out unbalances the composer's groups.
        composerImpl2.endReplaceGroup();
        BoleroTabRowKt.TabRow(null, padding, false, false, false, false, 0L, this.tabs, ordinal, onClick, composerImpl2, 16777264, 125);
        return Unit.INSTANCE;
    }
}
