/*
 * For each account row emitted, starts a news fetch for the notation captured at construction,
 * running in the view model's scope with a news-specific exception handler. The news source
 * depends on the app language derived from the current Compose locale at the moment of emission,
 * so a language change applies from the next emission on.
 */
package com.elrodor.bolero.ui.screen.main.hotspot;

import androidx.compose.ui.text.intl.Locale;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.viewmodel.internal.CloseableCoroutineScope;

import com.elrodor.bolero.data.model.local.language.BoleroLanguage;
import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.data.model.requests.normal.news.PortfolioNewsRequest;
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.flow.FlowCollector;

public final class NewsFetchCollector implements FlowCollector {
    public final String $iwNotation;
    public final HotspotViewModel this$0;

    public NewsFetchCollector(HotspotViewModel hotspotViewModel, String str) {
        this.this$0 = hotspotViewModel;
        this.$iwNotation = str;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        AccountsResponse.Row row = (AccountsResponse.Row) obj;
        HotspotViewModel viewModel = this.this$0;
        CloseableCoroutineScope scope = (CloseableCoroutineScope) ViewModelKt.getViewModelScope(viewModel);
        Locale locale = Locale.Companion.getCurrent();
        BoleroLanguage boleroLanguage = BoleroLanguage.Companion.fromLocale(locale);
        // Only one app language requests Reuters as the news source; the others use the default.
        NewsSource source = boleroLanguage == BoleroLanguage.EN ? NewsSource.REUTERS : null;
        // The request carries the notation and the chosen source, which is null for any language
        // other than EN. The remaining fixed arguments are the same on every emission.
        PortfolioNewsRequest request = new PortfolioNewsRequest(null, this.$iwNotation, source, 0, 3, 9);
        CoroutineExceptionHandler.Key key = CoroutineExceptionHandler.Key;
        NewsExceptionHandler exceptionHandler = new NewsExceptionHandler(key, scope, viewModel);
        // fetchNewsRequest receives the request handler, the request, the exception handler, the
        // scope, the view model and the coroutine's continuation. launch returns at once, and
        // earlier fetches are not cancelled here.
        BuildersKt.launch(scope, exceptionHandler, kotlinx.coroutines.CoroutineStart.DEFAULT, (s, c) -> FetchNewsRequestKt.fetchNewsRequest(viewModel.serviceRequestHandler, request, exceptionHandler, scope, viewModel, c));
        return Unit.INSTANCE;
    }
}
