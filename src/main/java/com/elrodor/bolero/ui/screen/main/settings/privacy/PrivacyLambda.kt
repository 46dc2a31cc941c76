package com.elrodor.bolero.ui.screen.main.settings.privacy

import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.screen.ScreenControls

// Navigates back from the privacy screen.
class PrivacyLambda(private val controls: ScreenControls) : () -> Unit {
    /** The header's back action under its kind number; 0 is the only kind. */
    constructor(kind: Int, controls: ScreenControls) : this(controls)

    override fun invoke() {
        controls.navController.popBackStack()
    }
}

// Tells whether the consent shown differs from the one in the loaded subscriptions.
class PrivacyLambda_2(private val model: PrivacyViewModel) : () -> Boolean {
    /**
     * Null on both sides, as before loading, counts as unchanged; null on only one side counts as
     * a change.
     */
    override fun invoke(): Boolean = model.state.value.asSuccess()?.data?.groupWideConsentState?.value != (model.subscriptions?.groupWideConsent)
}
