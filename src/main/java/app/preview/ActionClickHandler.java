package app.preview;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Index 0 starts the saved checked state of the checkbox preview, unchecked; indices 1 and 2 start
 * the saved states of the switch previews of the catalog, off, and index 3 the selected position
 * of the toggle preview, the first choice; the other indices are the click actions of the action
 * previews and the banner, which do nothing.
 */
public final class ActionClickHandler implements Function0 {
    public final int index;

    public ActionClickHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 0:
            case 1:
            case 2:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            case 3:
                return SnapshotStateKt.mutableStateOf(0, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return Unit.INSTANCE;
        }
    }
}
