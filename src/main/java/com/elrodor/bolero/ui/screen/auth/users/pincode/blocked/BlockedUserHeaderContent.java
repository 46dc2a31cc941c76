/*
 * Draws the authentication header with all of its default arguments as a reusable composable
 * lambda. When Compose reports no changed inputs and the composer is skipping, it skips the whole
 * group instead.
 */
package com.elrodor.bolero.ui.screen.auth.users.pincode.blocked;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.layout.header.auth.BoleroAuthHeaderKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BlockedUserHeaderContent implements Function2<Composer, Integer, Unit> {
    public static final BlockedUserHeaderContent INSTANCE = new BlockedUserHeaderContent();

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(Composer composer, Integer num) {
        // Unboxes the changed flags and delegates to the primitive overload. A null Integer would
        // throw NullPointerException here.
        invoke(composer, num.intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(Composer composer, int i) {
        if ((i & 11) != 2 || !((Composer) composer).getSkipping()) {
            BoleroAuthHeaderKt.BoleroAuthHeader(null, false, null, null, null, composer, 0, 31);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
    }
}
