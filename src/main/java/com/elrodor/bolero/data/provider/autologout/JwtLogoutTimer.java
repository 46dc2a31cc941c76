/*
 * Restartable logout countdown that keeps the seconds left in a state flow and reports warnings
 * and the final timeout through the callbacks the inner CountDownTimer calls. The flow holds null
 * while no countdown runs, and the countdown length comes from each start call.
 */
package com.elrodor.bolero.data.provider.autologout;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class JwtLogoutTimer implements AutoLogoutManager.LogoutTimer {
    /**
     * Warning threshold that each tick compares with the time left; it is not the countdown
     * length.
     */
    public final long timeoutMillis;
    public final Function1<Long, Unit> onWarning;
    public final Function0<Unit> onTimeout;

    public JwtLogoutTimer$start$1 countDownTimer;

    public final MutableStateFlow mutableRemainingSeconds = StateFlowKt.MutableStateFlow(null);

    public JwtLogoutTimer(long timeoutMillis, LogoutTimerCallback onWarning, Function0<Unit> onTimeout) {
        super();
        this.timeoutMillis = timeoutMillis;
        this.onWarning = onWarning;
        this.onTimeout = onTimeout;
    }

    /**
     * Starts the countdown from millisInFuture, one tick a second.
     */
    public final void start(long millisInFuture) {
        // Stopping first cancels any running countdown and clears the flow, so only one timer
        // ticks at a time.
        stop();
        countDownTimer = new JwtLogoutTimer$start$1(millisInFuture, this, 1000L);
        countDownTimer.start();
    }

    @Override
    public final void stop() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) countDownTimer.cancel();
        mutableRemainingSeconds.setValue(null);
    }
}
