/*
 * Stateless two-argument lambda, shared through INSTANCE, that returns the result of
 * SharedSteps.groupedStringResource for a fixed group key and resource id. It passes the same
 * composer twice; the flags argument is only unboxed.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team;

import androidx.compose.runtime.Composer;

import com.esotericsoftware.kryo.serializers.SharedSteps;

import kotlin.jvm.functions.Function2;

public final class KoerstTeamContent implements Function2 {
    public static final KoerstTeamContent INSTANCE = new KoerstTeamContent();

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        return SharedSteps.groupedStringResource(composerImpl, -488404244, 2131821768, composerImpl, false);
    }
}
