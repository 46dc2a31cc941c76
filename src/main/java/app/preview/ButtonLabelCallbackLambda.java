package app.preview;

import androidx.compose.runtime.SnapshotStateKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The sample values of the price difference previews (13 the last price, 17 and 19 the price
 * change, 16 and 18 the daily change in percent, a rise and a fall) and, at 29, the saved state of
 * the catalog's first switch preview, off.
 */
public final class ButtonLabelCallbackLambda implements Function0 {
    public final int index;

    public ButtonLabelCallbackLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        switch (this.index) {
            case 13:
                return 123.45d;
            case 16:
                return 2.5d;
            case 17:
                return 3.01d;
            case 18:
                return -2.5d;
            case 19:
                return -3.01d;
            case 29:
                return SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
            default:
                return Unit.INSTANCE;
        }
    }
}
