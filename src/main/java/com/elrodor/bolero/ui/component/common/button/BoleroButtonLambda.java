/*
 * Holds the arguments of one ButtonIcon call so the Compose runtime can rerun it as a restart
 * lambda; invoke casts the composer, checks the changed argument and calls ButtonIcon with the
 * stored kind, color, enabled flag and icon.
 */
package com.elrodor.bolero.ui.component.common.button;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoleroButtonLambda implements Function2 {
    public final int kind;
    public final long color;
    public final boolean enabled;
    public final Integer iconRes;

    public final int changedFlags;

    public BoleroButtonLambda(int kind, long color, boolean enabled, Integer iconRes, int changedFlags) {
        this.kind = kind;
        this.color = color;
        this.enabled = enabled;
        this.iconRes = iconRes;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        BoleroButtonKt.ButtonIcon(
                this.kind,
                this.color,
                this.enabled,
                this.iconRes,
                composer,
                RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
        return Unit.INSTANCE;
    }
}
