/*
 * Reads the address from a loaded ContactInfoUiState inside a Compose replace group and returns it
 * as the function result. The address is read at each invoke, not at construction.
 */
package com.elrodor.bolero.ui.screen.main.settings.contactinfo;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.screen.main.settings.contactinfo.state.ContactInfoUiState;

import kotlin.jvm.functions.Function2;

public final /* synthetic */ class ContactInfoSecondValue implements Function2 {
    /**
     * Typed as NetworkDataState, but only ever set from the constructor's Success. That keeps the
     * cast in invoke from failing.
     */
    public final /* synthetic */ NetworkDataState state;

    public /* synthetic */ ContactInfoSecondValue(NetworkDataState.Success success) {
        this.state = success;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The flags argument is unboxed above but does not affect the result.
        Composer composerImpl = (Composer) composer;
        // Keep startReplaceGroup and endReplaceGroup() together around the read so the composer calls stay paired.
        composerImpl.startReplaceGroup(-1692018975);
        String str = ((ContactInfoUiState) ((NetworkDataState.Success) this.state).data).address;
        composerImpl.endReplaceGroup();
        return str;
    }
}
