/*
 * Reacts to a checkbox change for one general-meeting detail by passing that detail's id to the
 * callback.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MeetingCheckedChangeHandler implements Function1 {
    public final CorporateActionDetailResponse.GeneralMeeting.Detail $detail;
    public final Function1 $callback;

    public MeetingCheckedChangeHandler(CorporateActionDetailResponse.GeneralMeeting.Detail detail, Function1 function1) {
        this.$detail = detail;
        this.$callback = function1;
    }

    @Override
    public final Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        String str = this.$detail.id;
        // A detail without an id turns the change into a no-op.
        if (str != null) {
            this.$callback.invoke(str);
        }
        return Unit.INSTANCE;
    }
}
