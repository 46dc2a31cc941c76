/*
 * Holds the footer flags for the hotspot screen plus one observable expanded flag. The three
 * booleans come from the constructor and alone define equality, hashing and the text form.
 * expandedState is a Compose snapshot state that starts false and is left out of equals and
 * hashCode, so two states that differ only in expansion still compare equal.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer.state;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.privacysandbox.ads.adservices.java.internal.CommonSteps;

public final class HotspotFooterUiState {
    public final MutableState expandedState;
    public final boolean scrollToBottomRequired;
    public final boolean showBuyButton;
    public final boolean showOptionsButton;

    public HotspotFooterUiState(boolean z, boolean z2, boolean z3) {
        this.showBuyButton = z;
        this.showOptionsButton = z2;
        this.scrollToBottomRequired = z3;
        // With the structural equality policy, writing a Boolean equal to the current value does
        // not count as a change, so setting the same expansion twice triggers no recomposition.
        this.expandedState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof HotspotFooterUiState) && this.showBuyButton == ((HotspotFooterUiState) obj).showBuyButton && this.showOptionsButton == ((HotspotFooterUiState) obj).showOptionsButton && this.scrollToBottomRequired == ((HotspotFooterUiState) obj).scrollToBottomRequired;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.scrollToBottomRequired) + CommonSteps.addBooleanHash(Boolean.hashCode(this.showBuyButton) * 31, 31, this.showOptionsButton);
    }

    @Override
    public final String toString() {
        return "HotspotFooterUiState(showBuyButton=" + this.showBuyButton + ", showOptionsButton=" + this.showOptionsButton + ", scrollToBottomRequired=" + this.scrollToBottomRequired + ")";
    }
}
