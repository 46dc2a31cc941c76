/*
 * Function0 that produces a fresh mutable state holding the negation of enabled, using structural
 * equality so writing an equal value does not count as a change.
 */
package com.elrodor.bolero.ui.component.common.message;

import androidx.compose.runtime.SnapshotMutationPolicy;
import androidx.compose.runtime.SnapshotStateKt;

import kotlin.jvm.functions.Function0;

public final class InvertedStateSupplier implements Function0 {
    public final boolean enabled;

    public InvertedStateSupplier(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        return SnapshotStateKt.mutableStateOf(!enabled, SnapshotStateKt.structuralEqualityPolicy());
    }
}
