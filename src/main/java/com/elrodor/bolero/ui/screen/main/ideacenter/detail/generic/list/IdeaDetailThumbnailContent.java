/*
 * Draws the thumbnail for the idea detail list with the same drawable resource, size 32,
 * unspecified color and null content description as IdeaDetailIconContent, so the two render
 * alike.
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

public final class IdeaDetailThumbnailContent implements Function2 {
    public static final IdeaDetailThumbnailContent INSTANCE = new IdeaDetailThumbnailContent();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        // The content is skipped when the change flags masked with 11 equal 2 and the composer is
        // skipping; for example flags 6 give 2 and skip, while flags 1 give 1 and draw.
        if ((((Number) obj2).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            Painter painterResource = ResourceExtKt.painterResource(2131231084, composer, 0);
            float size = 32;
            ValueClassBridge.icon(painterResource, null, ValueClassBridge.size(Modifier.Companion, size), ValueClassBridge.getColorUnspecified(), composer, 3512);
        }
        return Unit.INSTANCE;
    }
}
