/*
 * Carries Uri events through a shared flow with no replay and one buffer slot. A newer Uri
 * arriving before collection drops the oldest pending one.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback;

import kotlinx.coroutines.channels.BufferOverflow;
import android.net.Uri;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class ItsmeCallback {
   public final MutableSharedFlow<Uri> events = SharedFlowKt.MutableSharedFlow(0, 1, BufferOverflow.DROP_OLDEST);
}
