/*
 * Holds one shared ComposableLambdaImpl, built once when the class initialises, that wraps the
 * MANDATORY_EVENT constant of GrandMeetingContent.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CorporateActionDetailMandatoryEventComponentKt {
    public static final ComposableSingletons$CorporateActionDetailMandatoryEventComponentKt INSTANCE = new ComposableSingletons$CorporateActionDetailMandatoryEventComponentKt();
    /**
     * The field is static and final, so each read of contentLambda returns the same instance.
     */
    public static final ComposableLambdaImpl contentLambda;

    static {
        GrandMeetingContent mandatoryEvent = GrandMeetingContent.MANDATORY_EVENT;
        contentLambda = new ComposableLambdaImpl(-594252860, false, mandatoryEvent);
    }
}
