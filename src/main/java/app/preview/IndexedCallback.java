package app.preview;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The no-argument callbacks of the catalog previews, told apart by index: the click actions of the
 * FAB, button, list item, document link and empty-state previews do nothing, and indices 25 to 28
 * start the saved checked/selected state of the checkbox and radio previews, unchecked.
 */
public final class IndexedCallback implements Function0 {
    public final int index;

    public IndexedCallback(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 25:
            case 26:
            case 27:
            case 28:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return Unit.INSTANCE;
        }
    }
}
