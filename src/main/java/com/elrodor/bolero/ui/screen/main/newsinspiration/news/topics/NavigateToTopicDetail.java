/*
 * Click action that navigates to a news topic's detail screen. The stored pair must hold a
 * NewsHeadlineType first and a NewsTopicDetailResponse second; invoke builds the destination from
 * them and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType;
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigateToTopicDetail implements Function0 {
    public final Pair headlineAndDetail;
    public final ScreenControls screenControls;

    public NavigateToTopicDetail(ScreenControls screenControls, Pair pair) {
        this.screenControls = screenControls;
        this.headlineAndDetail = pair;
    }

    @Override
    public final Object invoke() {
        // The headline type travels as its enum name() string and the topic as its rowId. No
        // navigation options or extras are passed, and a pair holding other types fails the casts
        // with ClassCastException.
        this.screenControls.navController.navigate(new MainDestination.NewsInspiration.Topics.Detail(((NewsHeadlineType) this.headlineAndDetail.getFirst()).name(), ((NewsTopicDetailResponse) this.headlineAndDetail.getSecond()).rowId), null, null);
        return Unit.INSTANCE;
    }
}
