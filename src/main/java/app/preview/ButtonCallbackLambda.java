package app.preview;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * The click actions of the action and FAB previews; index only tells the call sites apart, and a
 * preview's click does nothing.
 */
public final class ButtonCallbackLambda implements Function0 {
    public final int index;

    public ButtonCallbackLambda(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke() {
        return Unit.INSTANCE;
    }
}
