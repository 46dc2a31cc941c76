/*
 * This is a pending request that expects a reply and completes with the reply's nested data
 * bundle.
 */
package app.transport;

import android.os.Bundle;

public final class DataRequest extends PendingRequest {
    public DataRequest(int first, int second, Bundle bundle) {
        super(first, second, bundle);
    }

    @Override // app.transport.PendingRequest
    public final void onResponse(Bundle bundle) {
        // If there is no data entry, the request completes with Bundle.EMPTY rather than null.
        Bundle data = bundle.getBundle("data");
        if (data == null) {
            data = Bundle.EMPTY;
        }
        complete(data);
    }

    @Override // app.transport.PendingRequest
    public final boolean isOneWay() {
        return false;
    }
}
