/*
 * Composable content that draws one primary button placed at the end of its row, with a label read
 * from a string resource, a fixed icon and a fixed description resource. invoke either skips
 * itself when Compose allows it or calls BoleroButton once. The button is given a ScreenAction
 * built from the context and screen controls held by this object.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashout;

import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.Placement;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.screen.ScreenControls;

import screens.ScreenAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CashOutButtonContent implements Function2 {
    /**
     * Both fields are set once in the constructor and are read only when the ScreenAction for the
     * button is built.
     */
    public final ScreenControls screenControls;
    public final Context context;

    public CashOutButtonContent(Context context, ScreenControls screenControls) {
        this.screenControls = screenControls;
        this.context = context;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // When the change flags masked by 11 equal 2 and composerImpl.getSkipping() holds, the body is
        // skipped: composerImpl.skipToGroupEnd() is called and no button is emitted this pass.
        if ((((Number) obj2).intValue() & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Placement placement = Placement.END;
        BoleroButtonType type = BoleroButtonType.PRIMARY;
        String label = StringResources_androidKt.stringResource(2131820757, composer, 0);
        Integer iconRes = 2131230892;
        Integer descriptionRes = 2131821079;
        // A new ScreenAction is created on every pass that is not skipped, each time capturing the
        // same context and screen controls stored at construction.
        BoleroButtonKt.BoleroButton(null, type, label, iconRes, descriptionRes, placement, false, false, false, false, null,
                new ScreenAction(2, this.context, this.screenControls), composer, 196656, 0, 1985);
        return Unit.INSTANCE;
    }
}
