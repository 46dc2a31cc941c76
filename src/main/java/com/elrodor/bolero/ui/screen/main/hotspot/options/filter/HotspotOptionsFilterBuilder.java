/*
 * Holds the hotspot options filter inputs as Compose snapshot state, and each of them starts as
 * null. isFilterActive and isFilterValid are derived from this builder by
 * HotspotOptionsFilterCountCheck in variants 0 and 1. Composables that read them update when the
 * inputs those checks depend on change.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.filter;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;

import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike;

public final class HotspotOptionsFilterBuilder {

    public final MutableState maxStrike;
    public final MutableState minStrike;
    public final MutableState expiry;
    public final MutableState selectedStrike;
    public final State isFilterActive;
    public final State isFilterValid;

    public HotspotOptionsFilterBuilder() {
        // With structural equality, setting a value equal to the current one does not notify
        // readers.
        SnapshotMutationPolicy policy = SnapshotStateKt.structuralEqualityPolicy();
        this.maxStrike = SnapshotStateKt.mutableStateOf(null, policy);
        this.minStrike = SnapshotStateKt.mutableStateOf(null, policy);
        this.expiry = SnapshotStateKt.mutableStateOf(null, policy);
        this.selectedStrike = SnapshotStateKt.mutableStateOf(null, policy);
        this.isFilterActive = SnapshotStateKt.derivedStateOf(new HotspotOptionsFilterCountCheck(this, 0));
        this.isFilterValid = SnapshotStateKt.derivedStateOf(new HotspotOptionsFilterCountCheck(this, 1));
    }

    /**
     * Returns null until a strike has been set.
     */
    public final OptionStrike getSelectedStrike() {
        return (OptionStrike) this.selectedStrike.getValue();
    }
}
