/*
 * Click action for one news article: invoking it navigates the screen's NavController to the
 * article destination built from that row's articleId, with no navigation options or navigator
 * extras, and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsArticleClickAction implements Function0 {
    public final NewsArticlesResponse.Row article;
    public final ScreenControls screenControls;

    public NewsArticleClickAction(ScreenControls screenControls, NewsArticlesResponse.Row article) {
        this.screenControls = screenControls;
        this.article = article;
    }

    @Override
    public final Object invoke() {
        // The id is read at click time from the row given at construction.
        this.screenControls.navController.navigate(new MainDestination.NewsInspiration.News.Article(this.article.articleId), null, null);
        return Unit.INSTANCE;
    }
}
