/*
 * Click callback that opens the motivation detail screen for one idea. It keeps the screen
 * controls, the idea id and the chosen motivation, and on invoke builds a destination from them
 * and hands it to the navigation controller. Invoke returns Unit, so it fits wherever a
 * no-argument Kotlin function is expected.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates;

import androidx.navigation.NavController;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationsResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.MainDestination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class MotivationNavigationAction implements Function0 {
    public final ScreenControls screenControls;
    public final String ideaId;
    public final IdeaPublicationMotivationsResponse.Motivation motivation;

    public MotivationNavigationAction(ScreenControls screenControls, String ideaId,
            IdeaPublicationMotivationsResponse.Motivation motivation) {
        this.screenControls = screenControls;
        this.ideaId = ideaId;
        this.motivation = motivation;
    }

    @Override
    public final Object invoke() {
        NavController navController = screenControls.navController;
        Object companion = MainDestination.Ideas.Detail.Motivation.Companion;
        IdeaPublicationMotivationsResponse.Motivation motivation = this.motivation;
        String id = motivation.id;
        String ideaId = this.ideaId;
        String title = motivation.title;
        // The destination takes the idea id first, then the motivation id and title; the two null
        // arguments leave navigation options and navigator extras unset.
        navController.navigate(new MainDestination.Ideas.Detail.Motivation(ideaId, id, title), null, null);
        return Unit.INSTANCE;
    }
}
