package app.back;

import android.window.OnBackInvokedCallback;

/**
 * A platform back callback (API 33) as CompatApiHelper registers it with the window's back
 * dispatcher.
 */
public interface BackInvokedCallbackListener extends OnBackInvokedCallback {
}
