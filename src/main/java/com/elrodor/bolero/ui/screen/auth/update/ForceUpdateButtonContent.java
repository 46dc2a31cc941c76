/*
 * Draws one primary button. Its label comes from a string resource, and its click runs a
 * StickyBottomAction built from the captured activity, the integer 2 and the context.
 */
package com.elrodor.bolero.ui.screen.auth.update;

import android.app.Activity;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ForceUpdateButtonContent implements Function2 {
    public final Activity $activity;
    public final Context $context;

    public ForceUpdateButtonContent(Activity activity, Context context) {
        this.$activity = activity;
        this.$context = context;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        if ((((Number) obj2).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // Default mask 2041 is binary 11111111001, so only the type, label and click action
            // (parameters 1, 2 and 11) are used as passed. Every other argument falls back to its
            // default.
            BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, StringResources_androidKt.stringResource(2131821378, composer, 0), null, null, null, false, false, false, false, null, (Function0) new StickyBottomAction(this.$activity, 2, this.$context), composer, 48, 0, 2041);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
