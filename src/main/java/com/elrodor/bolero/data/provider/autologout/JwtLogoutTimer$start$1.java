/*
 * Countdown created by JwtLogoutTimer.start that writes into its owner's public fields. Each tick
 * stores the whole seconds left in mutableRemainingSeconds and calls onWarning once the time left
 * is at or below timeoutMillis. On finish it sets the flow to 0, cancels the owner's current timer
 * and runs onTimeout.
 */
package com.elrodor.bolero.data.provider.autologout;

import android.os.CountDownTimer;

import kotlinx.coroutines.flow.MutableStateFlow;

public final class JwtLogoutTimer$start$1 extends CountDownTimer {
    public final JwtLogoutTimer owner;

    public JwtLogoutTimer$start$1(long millisInFuture, JwtLogoutTimer outer, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = outer;
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        JwtLogoutTimer owner = this.owner;
        owner.mutableRemainingSeconds.setValue(0L);
        CountDownTimer countDownTimer = owner.countDownTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        owner.onTimeout.invoke();
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        // Integer division truncates, so 4,999 ms left gives 4.
        long secondsUntilFinished = millisUntilFinished / 1000;
        JwtLogoutTimer owner = this.owner;
        MutableStateFlow remainingSecondsState = owner.mutableRemainingSeconds;
        remainingSecondsState.setValue(secondsUntilFinished);
        if (millisUntilFinished <= owner.timeoutMillis) {
            owner.onWarning.invoke(secondsUntilFinished);
        }
    }
}
