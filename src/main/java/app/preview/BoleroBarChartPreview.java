package app.preview;

import app.compose.ValueClassBridge;
import androidx.compose.foundation.layout.PaddingValuesImpl;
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

/**
 * Bar chart preview, shared through one instance and called with a composer and a change mask. It
 * always returns Unit.
 */
public final class BoleroBarChartPreview implements Function2 {
    public static final BoleroBarChartPreview INSTANCE = new BoleroBarChartPreview();

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composerImpl;
        Composer composer = (Composer) composerArg;
        // Skip the group when nothing changed and the composer allows skipping
        if ((((Number) changedArg).intValue() & 11) != 2 || !(composerImpl = (Composer) composer).getSkipping()) {
            ChartHelper.INSTANCE.getClass();
            // Four yearly groups of two values each. In 2022 both values are negative, so bars
            // below zero are shown too. 2023 passes true and 2 where the other years pass false
            // and 6.
            List entries = kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry[]{
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2020.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(9.0f, false, 6), new BoleroBarChartEntry.Value(8.0f, false, 6)})),
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2021.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(8.5f, false, 6), new BoleroBarChartEntry.Value(7.0f, false, 6)})),
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2022.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(-9.75f, false, 6), new BoleroBarChartEntry.Value(-8.0f, false, 6)})),
                    new BoleroBarChartEntry<>(Unit.INSTANCE, 2023.0f, kotlin.collections.CollectionsKt.listOf(new BoleroBarChartEntry.Value[]{new BoleroBarChartEntry.Value(8.0f, true, 2), new BoleroBarChartEntry.Value(6.5f, true, 2)}))});
            // The ticks come from the same list that is drawn, so editing the entries also changes
            // the axis.
            BoleroBarChartKt.BoleroBarChart(ValueClassBridge.height(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 256), new PaddingValuesImpl(0, 0, 0, 0), entries, ChartHelper.barChartTicks(10, entries), new ResourceLabelMapper(BoleroResourcesKt.rememberBoleroResources(composer, 0), 1), null, null, null, null, false, false, false, null, null, composer, 4662, 0, 16352);
        } else {
            // Reached only when the change mask with 11 equals 2 and G() returns true.
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
