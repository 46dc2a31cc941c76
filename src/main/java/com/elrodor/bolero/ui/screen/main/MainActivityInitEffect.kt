package com.elrodor.bolero.ui.screen.main

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen

@Composable
internal fun initEffect(activity: MainActivity) {
    // A constant null key runs this once per composition; the screen is tracked before init.
    LaunchedEffect(
        key1 = null,
        block = {
            activity.controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackMainScreen())
            activity.viewModel.init(
                activity.controls,
                object : MainViewModel.Navigator {}
            )
        }
    )
}
