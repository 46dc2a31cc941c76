/*
 * This is a pending request that expects only an acknowledgement, and isOneWay returns true for
 * it.
 */
package app.transport;

import android.os.Bundle;

import com.google.android.gms.cloudmessaging.zzs;

public final class OneWayRequest extends PendingRequest {
    @Override // app.transport.PendingRequest
    public final void onResponse(Bundle bundle) {
        // A true ack completes the request with null, while a missing or false ack fails it with a
        // zzs error.
        if (bundle.getBoolean("ack", false)) {
            complete(null);
        } else {
            fail(new zzs("Invalid response to one way request", (Throwable) null));
        }
    }

    @Override // app.transport.PendingRequest
    public final boolean isOneWay() {
        return true;
    }

    public OneWayRequest(int first, int second, Bundle bundle) {
        super(first, second, bundle);
    }
}
