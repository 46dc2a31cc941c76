/*
 * Composable body that draws the search filter header. It takes the title from the
 * filter_header_title string and builds the header action from the view model, the coroutine scope
 * and the list state. BoleroHeader also receives a refresh icon and a navigation action built from
 * the screen controls.
 */
package com.elrodor.bolero.ui.screen.main.search.filter;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.internal.ContextScope;

public final class SearchFilterScreenContent implements Function2 {
    public final SearchFilterViewModel viewModel;
    public final CoroutineScope scope;
    public final LazyListState listState;
    public final ScreenControls screenControls;

    public SearchFilterScreenContent(SearchFilterViewModel searchFilterViewModel, ContextScope contextScope, LazyListState lazyListState, ScreenControls screenControls) {
        this.viewModel = searchFilterViewModel;
        this.scope = contextScope;
        this.listState = lazyListState;
        this.screenControls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // The same skip rule applies: masked flags equal to 2 while the composer is skipping leave
        // the header as it was.
        if ((((Number) obj2).intValue() & 0xb) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            String title = StringResources_androidKt.stringResource(R.string.filter_header_title, composer, 0);
            // This cast always succeeds, because the constructor only accepts a ContextScope for
            // this final field.
            ContextScope contextScope = (ContextScope) this.scope;
            // rememberComposableLambda keeps one lambda instance for this key across
            // recompositions, so the header gets a stable action while the captured values are
            // refreshed.
            Function3 headerAction = ComposableLambdaKt.rememberComposableLambda(1230864851, true, new SearchFilterHeaderAction(this.viewModel, contextScope, this.listState), composer, 54);
            // The icon's label comes from accessibility_iconButton_clearFilters, which
            // accessibility services read out.
            BoleroActionType.Icon icon = new BoleroActionType.Icon(Integer.valueOf(R.drawable.ic_refresh), Integer.valueOf(R.string.accessibility_iconButton_clearFilters));
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, title, null, null, null, 0.0f, 0, headerAction, null, null, icon, new BreakfastNewsNavAction(this.screenControls, 10), composer, 0, 48, 14303);
        }
        return Unit.INSTANCE;
    }
}
