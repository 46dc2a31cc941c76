package com.elrodor.bolero.ui.screen.main.settings.privacy.state;

import app.privacy.GroupConsentCheck;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.elrodor.bolero.data.model.local.consent.GroupWideConsent;

public final class PrivacyUiState {
    public final GroupWideConsent initialGroupWideConsent;
    public final MutableState<GroupWideConsent> groupWideConsentState;
    public final State derivedStateOne;
    public final State derivedStateTwo;

    public PrivacyUiState(GroupWideConsent initialGroupWideConsent) {
        this.initialGroupWideConsent = initialGroupWideConsent;
        this.groupWideConsentState = SnapshotStateKt.mutableStateOf(initialGroupWideConsent, SnapshotStateKt.structuralEqualityPolicy());
        // Both checks receive this, so they are created only after the consent state field is
        // assigned.
        this.derivedStateOne = SnapshotStateKt.derivedStateOf(new GroupConsentCheck(this, 0));
        this.derivedStateTwo = SnapshotStateKt.derivedStateOf(new GroupConsentCheck(this, 1));
    }

    /** Whether the switch shows consent: the consent is an explicit yes. */
    public final State<Boolean> getCheckedState() {
        return this.derivedStateTwo;
    }

    /** Whether the consent may be changed: every consent but a disabled one. */
    public final State<Boolean> getEnabledState() {
        return this.derivedStateOne;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality looks only at the initial consent, compared by reference; the current consent
        // state and the derived states are ignored.
        return (obj instanceof PrivacyUiState) && this.initialGroupWideConsent == ((PrivacyUiState) obj).initialGroupWideConsent;
    }

    @Override
    public final int hashCode() {
        // Needs a non-null initial consent, or this throws NullPointerException.
        return this.initialGroupWideConsent.hashCode();
    }

    @Override
    public final String toString() {
        return "PrivacyUiState(initialGroupWideConsent=" + this.initialGroupWideConsent + ")";
    }
}
