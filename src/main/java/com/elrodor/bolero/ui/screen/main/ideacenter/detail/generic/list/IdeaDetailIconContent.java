/*
 * Draws one icon for the idea detail list through ValueClassBridge, using a painter loaded from a
 * drawable resource, no content description, a modifier sized to 32 and an unspecified color. It
 * draws the same icon as IdeaDetailThumbnailContent.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.IconKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;

import com.elrodor.bolero.ui.ext.ResourceExtKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IdeaDetailIconContent implements Function2 {
    public static final IdeaDetailIconContent INSTANCE = new IdeaDetailIconContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int changed = ((Number) obj2).intValue();
        // Only change bits 0, 1 and 3 count: flags 2 with a skipping composer skip the icon, while
        // flags 3 give 3 and draw it.
        if ((changed & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            Painter painterResource = ResourceExtKt.painterResource(2131231084, composer, 0);
            float size = 32;
            ValueClassBridge.icon(painterResource, null, ValueClassBridge.size(Modifier.Companion, size), ValueClassBridge.getColorUnspecified(), composer, 3512);
        }
        return Unit.INSTANCE;
    }
}
