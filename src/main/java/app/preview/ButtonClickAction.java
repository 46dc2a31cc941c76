package app.preview;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Indices 4 to 6 start the saved checked state of the checkbox previews (unchecked, except the
 * toggled preview, which starts checked); 27 is the badge provider of the catalog's bottom
 * navigation items, which shows no badge; the other indices are slider and action callbacks that
 * do nothing.
 */
public final class ButtonClickAction implements Function0 {
    public final int index;

    public ButtonClickAction(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 4:
            case 6:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 5:
                return SnapshotStateKt.mutableStateOf(Boolean.TRUE, SnapshotStateKt.structuralEqualityPolicy());
            case 27:
                return Boolean.FALSE;
            default:
                return Unit.INSTANCE;
        }
    }
}
