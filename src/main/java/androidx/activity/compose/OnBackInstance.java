/*
 * Pairs a buffered channel with a coroutine launched in the caller's scope, which runs onBack with
 * this instance. isPredictiveBack only records the enabled flag passed in. cancel() shuts the
 * channel first and then cancels the job, so the instance is finished after one call.
 */
package androidx.activity.compose;

import java.util.concurrent.CancellationException;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.channels.BufferedChannel;
import kotlinx.coroutines.channels.ChannelKt;
import kotlinx.coroutines.Job;

public final class OnBackInstance {
    public final boolean isPredictiveBack;
    public final BufferedChannel channel;
    // 协程任务
    public final Job job;

    public OnBackInstance(CoroutineScope coroutineScope, boolean enabled, Function2 onBack) {
        this.isPredictiveBack = enabled;
        // Capacity -2 is the library's BUFFERED constant. With SUSPEND, a sender waits when the
        // buffer is full rather than dropping back events.
        this.channel = ChannelKt.Channel(-2, BufferOverflow.SUSPEND, null);
        // 启动协程任务
        this.job = BuildersKt.launch$default(coroutineScope, null, null,
                new OnBackInstance$job$1(onBack, this, null), 3, null);
    }

    public final void cancel() {
        CancellationException cancellationException = new CancellationException("onBack cancelled");
        // Passing true cancels rather than merely closes, so elements still in the buffer are
        // dropped instead of being delivered to the coroutine.
        this.channel.closeOrCancelImpl(cancellationException, true);
        this.job.cancel(null);
    }
}
