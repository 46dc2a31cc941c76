/*
 * Draws a square progress bar with three segments of 12400, 2400 and 2400, colored with the
 * theme's primary, secondary and tertiary colors. The segments are sorted by a sortedBy comparator
 * before drawProgressBar receives them. Like the other catalog lambdas, it skips its group when
 * Compose reports that it may.
 */
package app.catalog.ui;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.Dp;

import com.elrodor.bolero.ui.catalog.ComposableSingletons$KatalogBuilderKt$lambda_8$1$invoke$$inlined$sortedBy$1;
import com.elrodor.bolero.ui.component.common.progress.BoleroProgressBarKt;
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue;
import com.elrodor.bolero.ui.theme.BoleroTheme;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ProgressBarLambda implements Function2 {
    public static final ProgressBarLambda INSTANCE = new ProgressBarLambda();

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        Composer composer = (Composer) composerObject;
        // The bar is drawn only when this check fails; otherwise only skipToGroupEnd() runs.
        if ((((Number) changed).intValue() & 11) != 2 || !((Composer) composer).getSkipping()) {
            Modifier.Companion companion = Modifier.Companion;
            // One value sets both height and width, so the bar's box is square at 96 by 96.
            float size = 96;
            Dp.Companion dpCompanion = Dp.Companion;
            Modifier modifier = ValueClassBridge.width(ValueClassBridge.height(companion, size), size);
            ProgressBarValue[] values = new ProgressBarValue[3];
            BoleroTheme.INSTANCE.getClass();
            // Each color is read through the current composer, so the segments follow the
            // enclosing theme's colors.
            values[0] = new ProgressBarValue(12400.0f, BoleroTheme.getColors(composer).getPrimary());
            values[1] = new ProgressBarValue(2400.0f, BoleroTheme.getColors(composer).getSecondary());
            values[2] = new ProgressBarValue(2400.0f, BoleroTheme.getColors(composer).getTertiary());
            // Kotlin's sortedWith is stable, so entries that compare equal, such as the two 2400
            // segments if they are compared by amount, keep their listed order.
            BoleroProgressBarKt.drawProgressBar(modifier, kotlin.collections.CollectionsKt.sortedWith(kotlin.collections.CollectionsKt.listOf(values), new ComposableSingletons$KatalogBuilderKt$lambda_8$1$invoke$$inlined$sortedBy$1<>()), 0.0f, 12, composer, 3142, 4);
            return Unit.INSTANCE;
        }
        ((Composer) composer).skipToGroupEnd();
        return Unit.INSTANCE;
    }
}
