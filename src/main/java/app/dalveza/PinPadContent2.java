/*
 * Function2 that calls BoleroPinPadKt.PinDotRow again with the modifier, color, column and row
 * counts, spacing and flags captured at construction, and with the composer it is given. invoke
 * simply forwards to k.
 */
package app.dalveza;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.ui.component.common.input.BoleroPinPadKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PinPadContent2 implements Function2 {
    public final Modifier modifier;
    public final long color;
    public final int columns;
    public final int rows;
    public final float spacing;
    public final int changedFlags;

    public PinPadContent2(Modifier modifier, long color, int columns, int rows, float spacing, int changedFlags) {
        this.modifier = modifier;
        this.color = color;
        this.columns = columns;
        this.rows = rows;
        this.spacing = spacing;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        return k(composerArg, changedArg);
    }

    public final Object k(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        // Bit 0 is set before updateChangedFlags: for example, changedFlags 6 becomes 6 | 1 = 7,
        // and the result is PinDotRow's last argument.
        int updatedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        long dotColor = this.color;
        BoleroPinPadKt.PinDotRow(this.modifier, dotColor, this.columns, this.rows, this.spacing, (Composer) composerArg, updatedFlags);
        return Unit.INSTANCE;
    }
}
