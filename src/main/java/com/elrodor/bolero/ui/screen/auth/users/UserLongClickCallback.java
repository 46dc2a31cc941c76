/*
 * Handles a long click by firing haptic feedback through ValueClassBridge with type 0 and then
 * setting $visible to true. Nothing in this class sets it back to false, so hiding whatever reads
 * $visible is left to other code.
 */
package com.elrodor.bolero.ui.screen.auth.users;

import app.compose.ValueClassBridge;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.hapticfeedback.HapticFeedback;
import androidx.compose.ui.hapticfeedback.HapticFeedbackType;
import androidx.compose.ui.hapticfeedback.PlatformHapticFeedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class UserLongClickCallback implements Function0<Unit> {
    public final HapticFeedback $hapticFeedback;
    public final MutableState<Boolean> $visible;

    public UserLongClickCallback(HapticFeedback hapticFeedback, MutableState<Boolean> mutableState) {
        this.$hapticFeedback = hapticFeedback;
        this.$visible = mutableState;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Unit invoke() {
        ValueClassBridge.getHapticLongPress();
        // Long-press haptic feedback before showing the menu.
        ValueClassBridge.performHapticFeedback(this.$hapticFeedback, 0);
        // Setting the state to true again on a repeated long press leaves it unchanged at true.
        this.$visible.setValue(Boolean.TRUE);
        return Unit.INSTANCE;
    }
}
