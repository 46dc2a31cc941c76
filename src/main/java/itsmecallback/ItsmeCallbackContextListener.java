package itsmecallback;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.elrodor.bolero.ActivityComponent;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.Hilt_ItsmeCallbackActivity;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallback;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallbackActivity;
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.callback.ItsmeCallbackActivity_GeneratedInjector;

/**
 * Runs when ItsmeCallbackActivity's context becomes available and hands it the shared itsme callback.
 */
public final class ItsmeCallbackContextListener implements OnContextAvailableListener {
  public final Hilt_ItsmeCallbackActivity activity;

  public ItsmeCallbackContextListener(Hilt_ItsmeCallbackActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onContextAvailable(Context context) {
    // Set before the field, so a repeated call injects nothing twice.
    if (!activity.injected) {
      activity.injected = true;
      ItsmeCallbackActivity_GeneratedInjector injector = (ItsmeCallbackActivity_GeneratedInjector) activity.generatedComponent();
      ((ItsmeCallbackActivity) activity).itsmeCallback =
          (ItsmeCallback) ((ActivityComponent) injector).singletonComponent.itsmeCallbackProvider.get();
    }
  }
}
