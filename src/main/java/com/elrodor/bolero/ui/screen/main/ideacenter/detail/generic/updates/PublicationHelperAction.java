/*
 * Click callback that opens one publication for an idea by passing its stored screen controls,
 * publication and idea id to the shared publication helper; invoke produces nothing of its own.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.PublicationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PublicationHelperAction implements Function0<Unit> {
    public final ScreenControls screenControls;
    public final IdeaPublicationUpdatesResponse.Publication publication;
    public final String ideaId;

    public PublicationHelperAction(ScreenControls screenControls, IdeaPublicationUpdatesResponse.Publication publication,
            String ideaId) {
        this.screenControls = screenControls;
        this.publication = publication;
        this.ideaId = ideaId;
    }

    @Override
    public final Unit invoke() {
        // The helper receives the three fields exactly as stored, so any choice of how the
        // publication opens is made there, not here.
        PublicationHelper.INSTANCE.openPublication(screenControls, publication, ideaId);
        // Unit stands in for no result.
        return Unit.INSTANCE;
    }
}
