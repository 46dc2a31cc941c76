/*
 * Holds one shared ComposableLambdaImpl, created once when the class initialises, whose body is
 * the GRAND_MEETING constant of GrandMeetingContent.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.internal.ComposableLambdaImpl;

public final class ComposableSingletons$CorporateActionDetailGrandMeetingComponentKt {
    public static final ComposableSingletons$CorporateActionDetailGrandMeetingComponentKt INSTANCE = new ComposableSingletons$CorporateActionDetailGrandMeetingComponentKt();
    public static final ComposableLambdaImpl contentLambda;

    static {
        // Every reader of contentLambda gets this same lambda instance.
        GrandMeetingContent grandMeeting = GrandMeetingContent.GRAND_MEETING;
        contentLambda = new ComposableLambdaImpl(426410991, false, grandMeeting);
    }
}
