/*
 * Draws a Koerst team's status by passing a remembered composable lambda over the team response to
 * KoerstTeamStatusPanelFrame. All of this runs inside a restart group, so the panel can be redrawn
 * on its own.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.model.responses.koerst.KoerstTeamResponse;
import com.elrodor.bolero.ui.component.common.container.BoleroPanelComponentKt;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.ContactInfoScreenRouter;

import content.KoerstTeamStatusContent;

public abstract class KoerstTeamStatusComponentKt {
    public static final void TeamStatusPanel(Modifier modifier, KoerstTeamResponse koerstTeamResponse, Composer composer, int i) {
        Composer composerImpl = (Composer) composer;
        composerImpl.startRestartGroup(1703438268);
        // (i & 14) keeps only the caller's bits for the modifier, and 48 is added on top. For i =
        // 6, the frame receives 6 | 48 = 54.
        KoerstTeamStatusPanelFrameKt.KoerstTeamStatusPanelFrame(modifier, (kotlin.jvm.functions.Function3) ComposableLambdaKt.rememberComposableLambda(1252959774, true, new KoerstTeamStatusContent(koerstTeamResponse), composerImpl, 54), composerImpl, (i & 14) | 48);
        RecomposeScopeImpl recomposeScope = (RecomposeScopeImpl) composerImpl.endRestartGroup();
        if (recomposeScope != null) {
            // Re-invokes this composable on recomposition
            recomposeScope.updateScope(new ContactInfoScreenRouter(i, 22, modifier, koerstTeamResponse));
        }
    }
}
