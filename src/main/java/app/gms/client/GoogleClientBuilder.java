/*
 * Builder for a Play services Api client. buildClient passes the options object to
 * NavGraphSteps.requireNull before doing anything else, and builds no client itself.
 */
package app.gms.client;

import android.content.Context;
import android.os.Looper;

import androidx.constraintlayout.compose.NavGraphSteps;

import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.internal.ClientSettings;

public final class GoogleClientBuilder extends Api.AbstractClientBuilder {

  @Override
  public final Api.Client buildClient(Context context, Looper looper, ClientSettings clientSettings,
      Object obj, GoogleApiClient.ConnectionCallbacks connectionCallbacks, GoogleApiClient.OnConnectionFailedListener onConnectionFailedListener) {
    NavGraphSteps.requireNull(obj);
    throw null;
  }
}
