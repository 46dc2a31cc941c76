/*
 * Composes a page header with a shadow, the stored title and colours, and a trailing actions
 * lambda built from the back-button flag, view model, colours, context and title. All six fields
 * are fixed at construction and read on each composition. The skip check comes first, so none of
 * them is touched when the composer can skip.
 */
package com.elrodor.bolero.ui.screen.shared.pdf;

import app.compose.ValueClassBridge;
import android.content.Context;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ShadowKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors;
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderKt;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.settings.biometrics.ScreenControlsAction;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PdfHeaderContent implements Function2 {
    public final BoleroHeaderColors headerColors;
    public final Context context;
    public final ScreenControls screenControls;
    public final boolean showBackButton;
    public final String title;
    public final PdfViewModel viewModel;

    /**
     * The context and view model are stored only to be passed into the actions lambda.
     */
    public PdfHeaderContent(String title, BoleroHeaderColors boleroHeaderColors, boolean showBackButton, PdfViewModel pdfViewModel, Context context, ScreenControls screenControls) {
        this.title = title;
        this.headerColors = boleroHeaderColors;
        this.showBackButton = showBackButton;
        this.viewModel = pdfViewModel;
        this.context = context;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        // When the bits under 11 equal 2 and skipping is allowed, composition ends here and
        // neither the shadow nor the lambda is rebuilt.
        if ((intValue & 11) == 2) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Modifier.Companion companion = Modifier.Companion;
        Dp.Companion companion2 = Dp.Companion;
        // Both colour arguments read textPrimary from the theme, with 4, a rectangle shape and
        // true passed as the other shadow inputs.
        Modifier modifier = ValueClassBridge.shadow(companion, 4, RectangleShapeKt.getRectangleShape(), true, BoleroTheme.getColors(composer).getTextPrimary(), BoleroTheme.getColors(composer).getTextPrimary());
        // The actions lambda captures the back-button flag, view model, colours, context and
        // title, wrapped through ComposableLambdaKt.rememberComposableLambda under a fixed key.
        ComposableLambdaImpl actions = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(-1252634507, true, new PdfHeaderActions(this.showBackButton, this.viewModel, this.headerColors, this.context, this.title), composer, 54);
        // The remembered lambda is cast to Function3 to fill the actions parameter, while the
        // controls action is created anew on every composition.
        BoleroHeaderKt.BoleroHeader(modifier, false, false, false, false, this.title, null, this.headerColors, null, 0.0f, 0, (kotlin.jvm.functions.Function3) actions, null, null, null, new ScreenControlsAction(this.screenControls, 29), composer, 0, 48, 30558);
        return Unit.INSTANCE;
    }
}
