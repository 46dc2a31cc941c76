/*
 * Same-named counterpart of the click callback in the parent package: on invoke it hands the
 * stored screen controls, publication and idea id to the shared publication helper and returns
 * Unit. Unlike that one it implements the raw Function0 type, so invoke is declared to return
 * Object.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationUpdatesResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.PublicationHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PublicationHelperAction implements Function0 {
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
    public final Object invoke() {
        PublicationHelper.INSTANCE.openPublication(screenControls, publication, ideaId);
        return Unit.INSTANCE;
    }
}
