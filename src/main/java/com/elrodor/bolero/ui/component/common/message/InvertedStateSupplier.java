package com.elrodor.bolero.ui.component.common.message;

import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.o_2;

import kotlin.jvm.functions.Function0;

public final class InvertedStateSupplier implements Function0 {
    public final boolean enabled;

    public InvertedStateSupplier(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public final Object c() {
        return SnapshotStateKt.f(!enabled, o_2.d);
    }
}
