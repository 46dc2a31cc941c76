package com.elrodor.bolero.ui.screen.main.settings.account.edit;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.R;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Header lambda for the edit cash account screen. It keeps only the screen controls, which are
 * handed to the header's action.
 */
public final /* synthetic */ class EditAccountHeaderContent implements Function2 {
    public final /* synthetic */ ScreenControls controls;

    public /* synthetic */ EditAccountHeaderContent(ScreenControls screenControls) {
        this.controls = screenControls;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The header is drawn unless the flags masked with 11 equal 2 and getSkipping() is true. In that
        // case only skipToGroupEnd() runs and no header is emitted.
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            BoleroHeaderKt.BoleroHeader(null, false, false, false, false, StringResources_androidKt.stringResource(R.string.edit_cash_account_title, composer, 0), null, null, null, 0.0f, 0, null, null, null, null, (Function0) new EditCashAccountCallback(3, this.controls), composer, 0, 0, 32735);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
