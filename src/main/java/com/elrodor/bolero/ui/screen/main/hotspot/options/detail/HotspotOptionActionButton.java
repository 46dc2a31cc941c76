/*
 * Renders one inline text action for the option detail screen. When the Compose runtime invokes it
 * with a composer and change flags, it either skips or draws a BoleroAction. The action's text is
 * the response's underlying description, and its action is a PincodeNavigationAction built from
 * the captured screen controls and label. The captured values are fixed at construction and reread
 * on every non-skipped call.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse;
import com.elrodor.bolero.data.state.NetworkDataState;
import com.elrodor.bolero.ui.component.common.button.BoleroActionColorForms;
import com.elrodor.bolero.ui.component.common.button.BoleroActionType;
import com.elrodor.bolero.ui.component.common.button.TextActionType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HotspotOptionActionButton implements Function2 {
    public final ScreenControls $controls;
    public final String $label;
    /**
     * Typed broadly, but only the Success passed to the constructor is ever stored, so the cast in
     * invoke holds.
     */
    public final NetworkDataState state;

    public HotspotOptionActionButton(NetworkDataState.Success success, ScreenControls screenControls, String str) {
        this.state = success;
        this.$controls = screenControls;
        this.$label = str;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changedObject) {
        Composer composer = (Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // Skip only when nothing changed and the composer allows skipping.
        if ((changed & 11) != 2 || !((Composer) composer).getSkipping()) {
            // The description is read fresh and a new navigation action is built on each
            // non-skipped call.
            BoleroActionColorForms.BoleroAction(null, new BoleroActionType.Text(((HotspotOptionDetailResponse) ((NetworkDataState.Success) this.state).data).getUnderlyingDescription(), TextActionType.INLINE), false, false, 0L, null, new PincodeNavigationAction(9, this.$controls, this.$label), composer, 0, 61);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
