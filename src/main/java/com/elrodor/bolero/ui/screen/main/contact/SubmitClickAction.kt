/*
 * Handles the submit action. It first records a contact-form submit event through the screen's
 * analytics provider, then asks the view model to submit with the context and the optional success
 * callback.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.screen.ScreenControls

internal class SubmitClickAction(
    private val controls: ScreenControls,
    private val viewModel: ContactMessageViewModel,
    private val context: Context,
    private val onSuccess: (() -> Unit)?,
) : () -> Unit {
    override fun invoke() {
        controls.analyticsProvider.trackEvent(AnalyticsEvent.ContactFormSubmitEvent())
        viewModel.submit(
            context = context,
            onSuccess = onSuccess,
        )
    }
}
