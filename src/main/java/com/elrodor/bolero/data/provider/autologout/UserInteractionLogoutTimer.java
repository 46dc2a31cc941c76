/*
 * Restartable countdown over a fixed timeoutMillis that ends in a logout callback. The inner
 * CountDownTimer subclass writes the whole seconds left to mutableRemainingSeconds and calls
 * onWarning and onTimeout. Outside readers get remainingSeconds, a read-only view of the same
 * flow, which holds null before the first start and after each stop. Each start stops the previous
 * countdown first, so calling it again restarts from the full length.
 */
package com.elrodor.bolero.data.provider.autologout;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class UserInteractionLogoutTimer implements AutoLogoutManager.LogoutTimer {
     public final long timeoutMillis;
     public final long warningMillis;
     /**
      * Ticks with this many milliseconds or fewer left call onWarning.
      */
     public final long warningThresholdMillis;
     public final Function1<Long, Unit> onWarning;
     public final Function0<Unit> onTimeout;

    public UserInteractionLogoutTimer$start$1 countDownTimer;
    public final MutableStateFlow mutableRemainingSeconds = StateFlowKt.MutableStateFlow(null);
    public final StateFlow<Long> remainingSeconds;

     public UserInteractionLogoutTimer(long timeoutMillis, long warningMillis, long warningThresholdMillis, LogoutTimerCallback onWarning, Function0 onTimeout) {
        super();
        this.timeoutMillis = timeoutMillis;
        this.warningMillis = warningMillis;
        this.warningThresholdMillis = warningThresholdMillis;
        this.onWarning = onWarning;
        this.onTimeout = onTimeout;
        this.remainingSeconds = FlowKt.asStateFlow(mutableRemainingSeconds);
    }

    /**
     * Starts the countdown again from timeoutMillis, one tick a second.
     */
    public final void start() {
        start(1000L);
    }

    /**
     * Starts the countdown again from timeoutMillis, one tick every countDownIntervalMillis (the
     * auto-logout service restarts it so its notification counts down).
     */
    public final void start(long countDownIntervalMillis) {
        stop();
        // Only the tick interval varies; with timeoutMillis 300,000 and an interval of 60,000, the
        // flow updates about once a minute over five minutes.
        countDownTimer = new UserInteractionLogoutTimer$start$1(timeoutMillis, this, countDownIntervalMillis);
        countDownTimer.start();
    }

    @Override
    public final void stop() {
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) countDownTimer.cancel();
        mutableRemainingSeconds.setValue(null);
    }
}
