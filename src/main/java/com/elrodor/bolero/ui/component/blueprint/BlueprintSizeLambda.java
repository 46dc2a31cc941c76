/*
 * Returns a string for one of three fixed kinds when invoked with a Composer, and the kind is
 * picked through the shared SMALL, LARGE and DEFAULT instances. Kinds 0 and 1 open and close an
 * empty replace group and return a literal. Any other kind returns whatever groupedStringResource
 * produces for the composer.
 */
package com.elrodor.bolero.ui.component.blueprint;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class BlueprintSizeLambda implements Function2 {
    public static final BlueprintSizeLambda SMALL = new BlueprintSizeLambda(0);
    public static final BlueprintSizeLambda LARGE = new BlueprintSizeLambda(1);
    public static final BlueprintSizeLambda DEFAULT = new BlueprintSizeLambda(2);

    /**
     * Any value other than 0 or 1 takes the same path as DEFAULT, including values passed to the
     * public constructor.
     */
    public final int kind;

    public BlueprintSizeLambda(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Number) changedArg).intValue();
        switch (this.kind) {
            case 0: {
                Composer impl = (Composer) composer;
                // The group is started and ended with nothing between, so it stays balanced in the
                // composer while holding no content.
                impl.startReplaceGroup(-279650128);
                impl.endReplaceGroup();
                return "124,24";
            }
            case 1: {
                Composer impl = (Composer) composer;
                impl.startReplaceGroup(-1068266407);
                impl.endReplaceGroup();
                return "424,24";
            }
        }
        Composer impl = (Composer) composer;
        // Unlike the literal branches, no replace group is opened here; the composer is passed
        // twice along with fixed numbers, and the helper's result is returned unchanged.
        return com.esotericsoftware.kryo.serializers.SharedSteps.groupedStringResource(impl, -1352476687, 2131822238, impl, false);
    }
}
