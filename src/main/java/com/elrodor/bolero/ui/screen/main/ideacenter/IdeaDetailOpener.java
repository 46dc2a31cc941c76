/*
 * Wraps opening one idea as a no-argument callback. Invoking it hands the captured screen controls
 * and idea to IdeaDetailHelper.openIdea and returns Unit. Both values are fixed at construction,
 * so a given callback always opens the same idea.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailHelper;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class IdeaDetailOpener implements Function0 {
    public final ScreenControls controls;
    public final IdeasResponse.Idea idea;

    public IdeaDetailOpener(ScreenControls screenControls, IdeasResponse.Idea idea) {
        this.controls = screenControls;
        this.idea = idea;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        IdeaDetailHelper.INSTANCE.getClass();
        IdeaDetailHelper.INSTANCE.openIdea(this.controls, this.idea);
        return Unit.INSTANCE;
    }
}
