package c;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.elrodor.bolero.ActivityComponent;
import com.elrodor.bolero.SingletonComponent;
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider;
import com.elrodor.bolero.ui.screen.auth.AuthActivity;
import com.elrodor.bolero.ui.screen.auth.AuthActivity_GeneratedInjector;
import com.elrodor.bolero.ui.screen.auth.Hilt_AuthActivity;

/**
 * Runs when an activity's context becomes available and fills its injected fields. Kind 1 is
 * AuthActivity, the only kind registered; its screen sets boleroResources itself when it composes.
 */
public final class ActivityInjectListener implements OnContextAvailableListener {
  public final Object activity;

  public final int kind;

  public ActivityInjectListener(Object activity, int kind) {
    this.activity = activity;
    this.kind = kind;
  }

  @Override
  public final void onContextAvailable(Context context) {
    if (kind != 1) {
      throw new AssertionError(kind);
    }
    Hilt_AuthActivity hiltActivity = (Hilt_AuthActivity) activity;
    // Set before the field, so a repeated call injects nothing twice.
    if (!hiltActivity.injected) {
      hiltActivity.injected = true;
      AuthActivity_GeneratedInjector injector = (AuthActivity_GeneratedInjector) hiltActivity.generatedComponent();
      SingletonComponent singletonComponent = ((ActivityComponent) injector).singletonComponent;
      AuthActivity authActivity = (AuthActivity) hiltActivity;
      authActivity.analyticsProvider = (AnalyticsProvider) singletonComponent.analyticsProviderProvider.get();
    }
  }
}
