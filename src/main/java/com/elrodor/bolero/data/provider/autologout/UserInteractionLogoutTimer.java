package com.elrodor.bolero.data.provider.autologout;

import android.os.CountDownTimer;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlowKt;
import kotlinx.coroutines.flow.n_2;
import kotlinx.coroutines.flow.t_2;

/**
 * Countdown tied to user interaction; all durations are in milliseconds, and warnings start once
 * the remaining time reaches warningThresholdMillis.
 */
public final class UserInteractionLogoutTimer implements AutoLogoutManager.LogoutTimer {
     public final long timeoutMillis;
     public final long warningMillis;
     public final long warningThresholdMillis;
     public final Function1<Long, Unit> onWarning;
     public final Function0<Unit> onTimeout;

    public UserInteractionLogoutTimer$start$1 countDownTimer;
    public final t_2 mutableRemainingSeconds = StateFlowKt.a(null);
    public final n_2 remainingSeconds;

     public UserInteractionLogoutTimer(long timeoutMillis, long warningMillis, long warningThresholdMillis, LogoutWarningCallback onWarning, Function0 onTimeout) {
        super();
        this.timeoutMillis = timeoutMillis;
        this.warningMillis = warningMillis;
        this.warningThresholdMillis = warningThresholdMillis;
        this.onWarning = onWarning;
        this.onTimeout = onTimeout;
        this.remainingSeconds = new n_2(mutableRemainingSeconds);
    }

    @Override
    public final void stop() {
        // countDownTimer is null until a countdown is created; the check covers stop before that,
        // and the remaining-seconds state is still touched.
        CountDownTimer countDownTimer = this.countDownTimer;
        if (countDownTimer != null) countDownTimer.cancel();
        mutableRemainingSeconds.h(null);
    }
}
