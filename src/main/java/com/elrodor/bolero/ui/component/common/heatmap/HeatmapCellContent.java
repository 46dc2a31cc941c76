/*
 * Draws one treemap cell. A non-null row gets its own item component, wired to the click callback.
 * A null row becomes the other component, which is given the number of selected items.
 */
package com.elrodor.bolero.ui.component.common.heatmap;

import androidx.compose.runtime.Composer;

import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse;

import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

public final class HeatmapCellContent implements Function3 {
    public final Set selectedItems;
    public final Function1 onItemClick;

    public HeatmapCellContent(Set set, Function1 function1) {
        this.selectedItems = set;
        this.onItemClick = function1;
    }

    @Override
    public final Object invoke(Object rowArg, Object composerArg, Object changedArg) {
        PortfolioPositionsResponse.Row row = (PortfolioPositionsResponse.Row) rowArg;
        Composer composer = (Composer) composerArg;
        int changed = ((Number) changedArg).intValue();
        int dirty;
        // When the bits masked by 14 are zero, the caller gave no change information, so the
        // composer is asked: 4 marks the row as changed and 2 marks it as the same.
        if ((changed & 14) == 0) {
            dirty = changed | (((Composer) composer).changed(row) ? 4 : 2);
        } else {
            dirty = changed;
        }
        // Skips only when dirty & 91 equals 18 and the composer allows skipping; for example dirty
        // 18 skips, while dirty 4 gives 0 and redraws.
        if ((dirty & 91) == 18) {
            Composer composerImpl = (Composer) composer;
            if (composerImpl.getSkipping()) {
                composerImpl.skipToGroupEnd();
                return Unit.INSTANCE;
            }
        }
        Composer composerImpl2 = (Composer) composer;
        composerImpl2.startReplaceGroup(-547225704);
        Unit unit = null;
        if (row != null) {
            BoleroHeatmapItemComponentKt.BoleroHeatmapItemComponent(androidx.compose.ui.Modifier.Companion, row, this.onItemClick, composerImpl2, 0);
            unit = Unit.INSTANCE;
        }
        composerImpl2.endReplaceGroup();
        // unit stays null only when row was null, so exactly one of the two components is drawn.
        if (unit == null) {
            BoleroHeatmapOtherComponentKt.BoleroHeatmapOtherComponent(androidx.compose.ui.Modifier.Companion, this.selectedItems.size(), composerImpl2, 0);
        }
        return Unit.INSTANCE;
    }
}
