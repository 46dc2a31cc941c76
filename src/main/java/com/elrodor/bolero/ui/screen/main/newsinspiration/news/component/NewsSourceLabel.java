package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.news.NewsSource;

import kotlin.jvm.functions.Function3;

public final class NewsSourceLabel implements Function3 {
    public static final NewsSourceLabel INSTANCE = new NewsSourceLabel();

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        NewsSource newsSource = (NewsSource) obj;
        Composer composer = (Composer) obj2;
        ((Number) obj3).intValue();
        Composer composerImpl = (Composer) composer;
        // The group opened here must be closed by the endReplaceGroup() call before returning. Leaving it
        // unbalanced breaks the composer's group structure.
        composerImpl.startReplaceGroup(222998103);
        // A null source is the "all sources" choice and maps to the all-news title. It matches the
        // null entry the selection sheet lists first.
        String a = StringResources_androidKt.stringResource(newsSource != null ? newsSource.getLabelResId() : com.elrodor.bolero.R.string.all_news_title, composerImpl, 0);
        composerImpl.endReplaceGroup();
        return a;
    }
}
