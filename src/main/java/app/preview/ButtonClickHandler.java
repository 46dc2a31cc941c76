package app.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click actions of the button demos in the catalog; index only tells the call sites apart,
 * and a demo's click does nothing.
 */
public final class ButtonClickHandler implements Function0 {
    public final int index;

    public ButtonClickHandler(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
