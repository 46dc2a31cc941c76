/*
 * Click handler for a news topic: it holds the screen controls and a pair whose first element is a
 * headline type and whose second is a topic detail response, and on invoke it navigates to the
 * topic detail destination.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.local.news.NewsHeadlineType;
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NewsTopicClickAction implements Function0 {
    public final ScreenControls screenControls;
    public final Pair topicPair;

    public NewsTopicClickAction(ScreenControls screenControls, Pair pair) {
        this.screenControls = screenControls;
        this.topicPair = pair;
    }

    // Opens the topic detail screen for the headline type and topic of the pair.
    @Override
    public final Object invoke() {
        // The headline type is passed by its enum name and the topic by its rowId; the casts throw
        // if the pair holds other types.
        this.screenControls.navController.navigate(new MainDestination.NewsInspiration.Topics.Detail(((NewsHeadlineType) this.topicPair.getFirst()).name(), ((NewsTopicDetailResponse) this.topicPair.getSecond()).rowId), null, null);
        return Unit.INSTANCE;
    }
}
