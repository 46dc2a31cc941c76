/*
 * Click handler that keeps the screen controls and a news row from construction and, on invoke,
 * navigates to the article destination keyed by that row's articleId.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsArticleClickAction implements Function0 {
    public final ScreenControls screenControls;
    public final NewsArticlesResponse.Row row;

    public NewsArticleClickAction(ScreenControls screenControls, NewsArticlesResponse.Row row) {
        this.screenControls = screenControls;
        this.row = row;
    }

    // Opens the article screen for the clicked news row.
    @Override
    public final Object invoke() {
        // The nulls leave the navigation options and extras unset, and returning Unit lets the
        // object serve as a no-argument callback.
        this.screenControls.navController.navigate(new MainDestination.NewsInspiration.News.Article(this.row.articleId), null, null);
        return Unit.INSTANCE;
    }
}
