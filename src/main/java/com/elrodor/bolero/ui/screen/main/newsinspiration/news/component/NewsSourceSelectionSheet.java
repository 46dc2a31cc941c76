/*
 * Composable body for a bottom sheet that lets the user pick a news source. On each run that is
 * not skipped, it builds a list with a null entry followed by every NewsSource entry and labels
 * each entry through NewsSourceLabel. It marks the view model's current source as selected and
 * passes SelectionSheet a click handler built from the sheet, the screen controls and the view
 * model.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component;

import kotlin.collections.CollectionsKt;
import app.chart.MultiLambda;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.news.NewsSource;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class NewsSourceSelectionSheet implements Function4 {
    public final ScreenControls screenControls;
    public final NewsViewModel viewModel;

    public NewsSourceSelectionSheet(NewsViewModel newsViewModel, ScreenControls screenControls) {
        this.viewModel = newsViewModel;
        this.screenControls = screenControls;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        int c = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", boleroComposeSheet, "dialog");
        // Bits 4-6 (mask 112) hold the dialog's change state. If they are still unset, the
        // composer is asked, which gives 32 when the dialog changed and 16 when it did not.
        if ((c & 112) == 0) {
            c |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // The body is skipped only when the masked flags equal 144 and getSkipping() holds. Any other
        // combination rebuilds the sheet.
        if ((c & 721) != 144 || !((Composer) composer).getSkipping()) {
            String a = StringResources_androidKt.stringResource(com.elrodor.bolero.R.string.news_source_selection_sheet_title, composer, 0);
            // A null entry first stands for "all sources".
            List list = CollectionsKt.mutableListOf(new NewsSource[]{null});
            // With N NewsSource entries the list holds N + 1 items, and NewsSourceLabel turns the
            // null item into the all_news_title string.
            list.addAll(CollectionsKt.toList(NewsSource.getEntries()));
            Unit unit = Unit.INSTANCE;
            // (c >> 3) & 14 moves the dialog's bits into the first-parameter slot. For c = 32 this
            // gives 4, and 4 | 512 = 516.
            SelectionSheetKt.SelectionSheet(boleroComposeSheet, a, list, NewsSourceLabel.INSTANCE, (NewsSource) this.viewModel.getNewsSource().getValue(), null, (kotlin.jvm.functions.Function1) new MultiLambda(boleroComposeSheet, this.screenControls, this.viewModel, 10), composer, (c >> 3) & 14 | 512, 32);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
