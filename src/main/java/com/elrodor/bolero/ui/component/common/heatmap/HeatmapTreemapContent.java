/*
 * Builds the content passed to a treemap chart. It turns the rows, selection, label switch and
 * ratio into a HeatmapLogScale. It wraps HeatmapCellContent in a remembered composable lambda and
 * hands the tree, scale, modifier and that lambda to TreemapChart. All fields are captured at
 * construction and read on each invocation.
 */
package com.elrodor.bolero.ui.component.common.heatmap;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;

import by.renvetor.treemapchart.compose.TreemapChartKt;
import by.renvetor.treemapchart.core.tree.Tree;

import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class HeatmapTreemapContent implements Function2 {
    public final Modifier modifier;
    public final Function1 onItemClick;
    public final double ratio;
    public final List rows;
    public final Set selectedItems;
    public final boolean showLabels;
    public final Tree tree;

    public HeatmapTreemapContent(Tree tree, Modifier modifier, List list, Set set, boolean showLabels, double ratio, Function1 function1) {
        this.tree = tree;
        this.modifier = modifier;
        this.rows = list;
        this.selectedItems = set;
        this.showLabels = showLabels;
        this.ratio = ratio;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // With changed & 11 equal to 2 and a skipping composer, nothing is redrawn; for example
        // changed 3 gives 3 and always recomposes.
        if ((((Number) changedArg).intValue() & 11) == 2 && ((Composer) composer).getSkipping()) {
            ((Composer) composer).skipToGroupEnd();
        } else {
            Set set = this.selectedItems;
            // A new scale is built on every recomposition; it is not remembered.
            HeatmapLogScale heatmapLogScale = new HeatmapLogScale(this.rows, set, this.showLabels, this.ratio);
            // Under a fixed key, the lambda keeps one identity across recompositions, and its
            // cells share the same selected set that the scale receives.
            ComposableLambdaImpl cellContent = (ComposableLambdaImpl) ComposableLambdaKt.rememberComposableLambda(548478680, true, new HeatmapCellContent(set, this.onItemClick), composer, 54);
            TreemapChartKt.TreemapChart(this.tree, heatmapLogScale, this.modifier, (kotlin.jvm.functions.Function3) cellContent, composer, 3080, 0);
        }
        return Unit.INSTANCE;
    }
}
