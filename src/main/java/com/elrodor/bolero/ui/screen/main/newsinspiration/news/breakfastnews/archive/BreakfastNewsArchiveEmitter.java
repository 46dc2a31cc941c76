/*
 * Turns each value emitted into a flow into one fetch of breakfast-news articles. emit ignores the
 * emitted value, builds a NewsTopicArticlesRequest from the view model's current pagination page,
 * and launches a coroutine in the stored scope that hands the request to the view model's
 * serviceRequestHandler. emit returns Unit at once, without waiting for the launched job.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive;

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType;
import com.elrodor.bolero.data.model.requests.normal.news.NewsTopicArticlesRequest;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowCollector;

public final class BreakfastNewsArchiveEmitter implements FlowCollector {
    public final CoroutineScope scope;
    public final BreakfastNewsArchiveViewModel viewModel;

    public BreakfastNewsArchiveEmitter(CoroutineScope coroutineScope, BreakfastNewsArchiveViewModel breakfastNewsArchiveViewModel) {
        this.scope = coroutineScope;
        this.viewModel = breakfastNewsArchiveViewModel;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        // The page is read from getPaginationState() at emit time, so each emission asks for
        // whatever page the state holds at that moment; 20 and 24 are passed unchanged on every
        // call.
        NewsTopicArticlesRequest newsTopicArticlesRequest = new NewsTopicArticlesRequest(NewsHeadlineType.BREAKFAST_NEWS, this.viewModel.getPaginationState().getValue().getPage(), 20, 24);
        // The same handler is installed on the launched job and handed to the request.
        BreakfastNewsArchiveViewModel$fetchArticles$1$1$emit$$inlined$networkRequest$1 exceptionHandler = new BreakfastNewsArchiveViewModel$fetchArticles$1$1$emit$$inlined$networkRequest$1(CoroutineExceptionHandler.Key, this.scope, this.viewModel);
        // The mask 2 leaves only the start argument at its default, so the handler passed as the
        // context is kept on the job.
        BuildersKt.launch$default(this.scope, exceptionHandler, null, new BreakfastNewsArchiveViewModel$fetchArticles$1$1$emit$$inlined$networkRequest$2(this.viewModel.serviceRequestHandler, newsTopicArticlesRequest, exceptionHandler, this.scope, null, this.viewModel), 2, null);
        return Unit.INSTANCE;
    }
}
