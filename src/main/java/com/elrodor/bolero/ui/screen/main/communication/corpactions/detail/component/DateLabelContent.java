/*
 * Formats a captured timestamp as a date label during composition, using the resources held by the
 * captured screen controls.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.provider.BoleroResources;
import com.elrodor.bolero.data.util.format.DateFormatter;
import com.elrodor.bolero.ui.screen.ScreenControls;

import kotlin.jvm.functions.Function2;

public final class DateLabelContent implements Function2 {
    public final long $date;
    public final ScreenControls $screenControls;

    public DateLabelContent(long j, ScreenControls screenControls) {
        this.$date = j;
        this.$screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composerImpl = (Composer) composer;
        composerImpl.startReplaceGroup(678537496);
        DateFormatter dateFormatter = DateFormatter.INSTANCE;
        // The primitive is boxed because formatDateSafe takes a Long, so this class never hands it
        // null.
        Long valueOf = Long.valueOf(this.$date);
        // Resources are read from the screen controls on each call rather than stored at
        // construction.
        BoleroResources resources = this.$screenControls.resources;
        dateFormatter.getClass();
        String formatDateSafe = dateFormatter.formatDateSafe(valueOf, resources);
        composerImpl.endReplaceGroup();
        return formatDateSafe;
    }
}
