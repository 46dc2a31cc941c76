/*
 * Composable body that lays out the order screen's two actions: a tertiary back button, a spacer
 * of height 12 and a primary confirm button, emitted in that order. Both buttons share the same
 * flags and defaults. They differ only in type, label and the BreakfastNewsNavAction variant that
 * handles the click.
 */
package com.elrodor.bolero.ui.screen.main.orders;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.button.BoleroButtonKt;
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class OrderActionButtons implements Function2 {
    public final ScreenControls screenControls;

    public OrderActionButtons(ScreenControls screenControls) {
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        Composer composerImpl;
        // The composer is cast only when the flags pass the first test. When (flags & 11) == 2 and
        // getSkipping() holds, the whole body is skipped.
        if ((((Number) obj2).intValue() & 11) == 2 && (composerImpl = (Composer) composer).getSkipping()) {
            composerImpl.skipToGroupEnd();
        } else {
            // Variant 6 of BreakfastNewsNavAction, built from the screen controls, handles the
            // back click, and variant 7 handles confirm. New instances are made on each run.
            BoleroButtonKt.BoleroButton(null, BoleroButtonType.TERTIARY, StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.order_action_back, composer, 0), null, null, null, false, false, false, false, null, new BreakfastNewsNavAction(screenControls, 6), composer, 48, 0, 2041);
            SpacerKt.Spacer(ValueClassBridge.height(Modifier.Companion, 12), composer, 0);
            BoleroButtonKt.BoleroButton(null, BoleroButtonType.PRIMARY, StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.order_action_confirm, composer, 0), null, null, null, false, false, false, false, null, new BreakfastNewsNavAction(screenControls, 7), composer, 48, 0, 2041);
        }
        return Unit.INSTANCE;
    }
}
