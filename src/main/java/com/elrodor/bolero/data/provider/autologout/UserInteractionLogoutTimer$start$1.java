/*
 * Countdown created by UserInteractionLogoutTimer.start. Each tick stores the whole seconds left
 * in the owner's mutableRemainingSeconds and calls onWarning on every tick with at most
 * warningThresholdMillis left. On finish it sets the flow to 0, cancels the owner's current timer
 * and runs onTimeout.
 */
package com.elrodor.bolero.data.provider.autologout;

import android.os.CountDownTimer;

import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserInteractionLogoutTimer$start$1 extends CountDownTimer {
    public final UserInteractionLogoutTimer owner;

    public UserInteractionLogoutTimer$start$1(long millisInFuture, UserInteractionLogoutTimer outer, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = outer;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        UserInteractionLogoutTimer owner = this.owner;
        owner.mutableRemainingSeconds.setValue(0L);
        CountDownTimer countDownTimer = owner.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        // The flow already holds 0 when onTimeout runs, so the callback reads 0 from it.
        owner.onTimeout.invoke();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        long secondsUntilFinished = millisUntilFinished / 1000;
        UserInteractionLogoutTimer owner = this.owner;
        MutableStateFlow remainingSecondsState = owner.mutableRemainingSeconds;
        remainingSecondsState.setValue(secondsUntilFinished);
        if (millisUntilFinished <= owner.warningThresholdMillis) {
            // Gives the same truncated value as the division above; for example, 59,900 ms yields
            // 59.
            long secondsUntilFinished1 = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished);
            owner.onWarning.invoke(secondsUntilFinished1);
        }
    }
}
