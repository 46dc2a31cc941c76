/*
 * Renders a bar chart preview from fixed sample data when called as a two-argument function with a
 * Composer and a change mask. Each call either builds four yearly entries and draws the chart, or
 * jumps to the end of the current group when the mask and the composer allow skipping. Tick marks
 * are derived from the same entry list that is drawn. A label mapper wraps resources remembered
 * through the composer.
 */
package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.elrodor.bolero.data.provider.BoleroResourcesKt;
import com.elrodor.bolero.ui.component.common.charts.bar.BoleroBarChartKt;
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry;
import com.elrodor.bolero.ui.helper.ChartHelper;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import ui.semantics.ResourceLabelMapper;

public final class BoleroBarChartPreview implements Function2 {
    /**
     * One shared instance; the class has no fields, so every caller can reuse it.
     */
    public static final BoleroBarChartPreview INSTANCE = new BoleroBarChartPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        // Skip the group when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            ChartHelper.INSTANCE.getClass();
            // Four yearly groups of two values each. In 2022 both values are negative, so bars
            // below zero are shown too. 2023's values are striped; the other years' are not.
            List entries = kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry[]{
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2020.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(9.0f, null, false), new BoleroBarChartEntry.Value(8.0f, null, false)})),
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2021.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(8.5f, null, false), new BoleroBarChartEntry.Value(7.0f, null, false)})),
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2022.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(-9.75f, null, false), new BoleroBarChartEntry.Value(-8.0f, null, false)})),
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2023.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(8.0f, null, true), new BoleroBarChartEntry.Value(6.5f, null, true)}))});
            // Fills the full width at height 256 with zero padding on every side. Ticks are
            // computed with argument 10 from the very list being drawn, whose values run from
            // -9.75 up to 9.0. The resources are remembered inline inside the argument list.
            BoleroBarChartKt.BoleroBarChart(ValueClassBridge.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 256), ValueClassBridge.paddingValues(0, 0, 0, 0), entries, ChartHelper.INSTANCE.barChartTicks(10, entries), new ResourceLabelMapper(BoleroResourcesKt.rememberBoleroResources(composer, 0), 1), null, null, null, null, false, false, false, null, null, composer, 4662, 0, 16352);
        } else {
            // Reached only when the change mask with 11 equals 2 and getSkipping() returns true.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
