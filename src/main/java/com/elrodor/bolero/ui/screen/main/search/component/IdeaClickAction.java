/*
 * Click handler bound to one idea: invoking it passes the stored idea to the stored callback,
 * drops the callback's result and returns Unit.
 */
package com.elrodor.bolero.ui.screen.main.search.component;

import com.elrodor.bolero.data.model.responses.ideacenter.IdeasResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class IdeaClickAction implements Function0 {
    public final Function1 onClick;
    public final IdeasResponse.Idea idea;

    public IdeaClickAction(Function1 function1, IdeasResponse.Idea idea) {
        this.onClick = function1;
        this.idea = idea;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        this.onClick.invoke(this.idea);
        return Unit.INSTANCE;
    }
}
