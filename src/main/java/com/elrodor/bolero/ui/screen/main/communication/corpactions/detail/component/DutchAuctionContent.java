/*
 * Fills a bottom sheet with a selectable list of auction prices for one corporate-action option.
 * It builds a selection sheet from the captured title, price list and current price, and formats
 * each price through ButtonClickHandler. A choice is routed through a MultiLambda that carries the
 * selection callback, the option and the sheet.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import app.chart.MultiLambda;

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse;
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

public final class DutchAuctionContent implements Function4 {
    public final String $title;
    public final List $priceList;
    public final Double $currentPrice;
    public final CorporateActionDetailResponse.Data.Option $option;
    public final Function1 $onPriceSelect;

    public DutchAuctionContent(String str, List list, Double d, CorporateActionDetailResponse.Data.Option option, Function1 function1) {
        this.$title = str;
        this.$priceList = list;
        this.$currentPrice = d;
        this.$option = option;
        this.$onPriceSelect = function1;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        ColumnScope columnScope = (ColumnScope) obj;
        BoleroComposeSheet boleroComposeSheet = (BoleroComposeSheet) obj2;
        Composer composer = (Composer) obj3;
        int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet",
                boleroComposeSheet, "dialog");
        // Bits 112 hold the sheet argument's change state. When they are zero the composer is
        // asked, which sets 32 if the sheet changed and 16 if not.
        if ((i & 112) == 0) {
            i |= ((Composer) composer).changed(boleroComposeSheet) ? 32 : 16;
        }
        // Skip the sheet content when nothing changed and the composer can skip
        if ((i & 721) != 144 || !((Composer) composer).getSkipping()) {
            // With i = 160 the test above gives 160 & 721 = 128, so this call runs, and (i >> 3) &
            // 14 gives 20 & 14 = 4. That shift moves the sheet's state bits down by three before
            // they are handed on.
            SelectionSheetKt.selectionSheet(boleroComposeSheet, this.$title, this.$priceList, new ButtonClickHandler(this.$option), this.$currentPrice, null, new MultiLambda(this.$onPriceSelect, this.$option, boleroComposeSheet, 2), composer, (i >> 3) & 14 | 512, 32);
        } else {
            ((Composer) composer).skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
