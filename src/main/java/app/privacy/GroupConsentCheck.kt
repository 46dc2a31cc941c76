/*
 * Each call reads the privacy UI state's group-wide consent value afresh and turns it into a
 * Boolean. The constructor's mode sets how strict that test is.
 */
package app.privacy

import com.elrodor.bolero.data.model.local.consent.GroupWideConsent
import com.elrodor.bolero.ui.screen.main.settings.privacy.state.PrivacyUiState

class GroupConsentCheck(
    private val state: PrivacyUiState,
    private val mode: Int
) : () -> Boolean {
    override fun invoke(): Boolean {
        // Mode 0 passes any consent except CONSENT_DISABLED. Every other mode value passes only
        // CONSENT_YES.
        return when (mode) {
            Mode.ENABLED -> state.groupWideConsentState.value != GroupWideConsent.CONSENT_DISABLED
            else -> state.groupWideConsentState.value == GroupWideConsent.CONSENT_YES
        }
    }

    private object Mode {
        const val ENABLED = 0
    }
}
