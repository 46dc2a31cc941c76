/*
 * Draws one full-width remote image: unless Compose lets it skip, it builds a modifier that fills
 * the width and paints the theme's background color in a rectangle, then passes a fixed image
 * address to AsyncImage with crop scaling. The lambda keeps no state, so one shared INSTANCE
 * serves every call.
 */
package app.catalog.ui;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.ContentScale;

import coil3.compose.SingletonAsyncImageKt;

import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BackgroundImageLambda implements Function2 {
    public static final BackgroundImageLambda INSTANCE = new BackgroundImageLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The image is loaded only when this check fails; otherwise only skipToGroupEnd() runs.
        if ((((Number) changed).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            // The 1.0f fraction is applied through SizeKt.fillMaxWidth.
            Modifier modifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
            BoleroTheme.INSTANCE.getClass();
            // The color is read through the current composer, so it follows whatever colors the
            // enclosing theme supplies.
            Modifier backgroundModifier = ValueClassBridge.background(modifier, BoleroTheme.getColors(composer).getBackground(), RectangleShapeKt.getRectangleShape());
            ContentScale.Companion.getClass();
            // No content description is passed, and Crop scales the image to cover the modified
            // bounds, clipping whatever overflows.
            SingletonAsyncImageKt.AsyncImage("https://images.example/uploads/media/homepage-visual.png", null, backgroundModifier, ContentScale.Companion.getCrop(), composer, 1572918);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
