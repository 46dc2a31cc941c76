/*
 * Handles message code 1 by checking Google Play services availability and, for a user-resolvable
 * status, building a PendingIntent to the resolution activity and passing it with the status to
 * availability.zae. Any other message code is only logged as a warning.
 */
package app.signature;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.GooglePlayServicesUtilLight;
import com.google.android.gms.internal.base.zau;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ErrorResolutionHandler extends zau {
    public final GoogleApiAvailability availability;
    public final Context context;

    public ErrorResolutionHandler(GoogleApiAvailability availability, Context context) {
        // Binds to the calling thread's looper, falling back to the main looper when the thread
        // has none, so construction works on threads without a Looper.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper());
        this.availability = availability;
        // Keeps the application context rather than the one passed in, so a short-lived context is
        // not held by the handler.
        this.context = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int messageType = message.what;
        if (messageType != 1) {
            Log.w("GoogleApiAvailability", (new StringBuilder(50)).append("Don't know how to handle this message: ").append(messageType).toString());
        } else {
            int playServicesVersion = GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE;
            GoogleApiAvailability availability = this.availability;
            Context appContext = this.context;
            int statusCode = availability.isGooglePlayServicesAvailable(appContext, playServicesVersion);
            AtomicBoolean fatal = GooglePlayServicesUtilLight.sCanceledAvailabilityNotification;
            // Only user-resolvable errors get a notification
            if (statusCode != 1 && statusCode != 2 && statusCode != 3 && statusCode != 9) {
                return;
            }

            Intent intent = availability.getErrorResolutionIntent(appContext, statusCode, "n");
            // FLAG_IMMUTABLE | FLAG_UPDATE_CURRENT
            PendingIntent pendingIntent = intent == null ? null : PendingIntent.getActivity(appContext, 0, intent, 201326592);
            availability.zae(appContext, statusCode, null, pendingIntent);
        }

    }
}
