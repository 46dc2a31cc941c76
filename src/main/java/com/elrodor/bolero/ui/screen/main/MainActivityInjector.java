/*
 * Injects the main activity's fields when its context becomes available: it takes the activity's
 * component, reaches the singleton component through it and sets the analytics provider and
 * auto-logout manager from that component's providers.
 */
package com.elrodor.bolero.ui.screen.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.elrodor.bolero.ActivityComponent;
import com.elrodor.bolero.SingletonComponent;
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider;
import com.elrodor.bolero.data.provider.autologout.AutoLogoutManager;

public final class MainActivityInjector implements OnContextAvailableListener {

    public final Hilt_MainActivity activity;

    public MainActivityInjector(Hilt_MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_MainActivity hilt_MainActivity = this.activity;
        // The flag is set before injecting, so any later callback on the same activity instance
        // leaves the fields as they are.
        if (!hilt_MainActivity.injected) {
            hilt_MainActivity.injected = true;
            MainActivity_GeneratedInjector mainActivity_GeneratedInjector = (MainActivity_GeneratedInjector) hilt_MainActivity.generatedComponent();
            MainActivity mainActivity = (MainActivity) hilt_MainActivity;
            // The same component object is viewed as an ActivityComponent, which exposes the
            // singleton component holding both providers.
            ActivityComponent activityComponent = (ActivityComponent) mainActivity_GeneratedInjector;
            SingletonComponent singletonComponent = activityComponent.singletonComponent;
            // Each field is filled from its provider's get() and cast to the field's type.
            mainActivity.analyticsProvider = (AnalyticsProvider) singletonComponent.analyticsProviderProvider.get();
            mainActivity.autoLogoutManager = (AutoLogoutManager) singletonComponent.autoLogoutManagerProvider.get();
        }
    }
}
