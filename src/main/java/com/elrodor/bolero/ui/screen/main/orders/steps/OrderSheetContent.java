/*
 * Bottom sheet bodies for picking an option action type or an order type on the order form. Which
 * one is shown is fixed by the constructor used: the two constructors take the same three objects
 * in a different order and set variant 0 or 1. Both bodies derive change flags for the sheet and
 * skip when allowed. Otherwise they pass the screen controls, the sheet, the current value and the
 * choices from the OrderFormBuilder to a sheet composable, together with an
 * OrderSheetSelectionHandler built from the sheet, builder and view model.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.ScreenControls;
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder;
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel;
import com.elrodor.bolero.ui.screen.main.orders.dialog.OrderOptionActionTypeSheetKt;
import com.elrodor.bolero.ui.screen.main.orders.dialog.OrderTypeSheetKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class OrderSheetContent implements Function4 {
    /**
     * Only 0 and 1 are ever set, one per constructor. invoke treats any value other than 0 as the
     * order type sheet.
     */
    public final int variant;
    public final ScreenControls screenControls;
    public final OrderFormBuilder formBuilder;
    public final OrderViewModel viewModel;

    // Shows the option action type sheet.
    public OrderSheetContent(ScreenControls screenControls, OrderFormBuilder formBuilder, OrderViewModel viewModel) {
        this.variant = 0;
        this.screenControls = screenControls;
        this.formBuilder = formBuilder;
        this.viewModel = viewModel;
    }

    // Shows the order type sheet.
    public OrderSheetContent(OrderFormBuilder formBuilder, ScreenControls screenControls, OrderViewModel viewModel) {
        this.variant = 1;
        this.formBuilder = formBuilder;
        this.screenControls = screenControls;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                {
                    ColumnScope columnScope = (ColumnScope) obj;
                    BoleroComposeSheet sheet = (BoleroComposeSheet) obj2;
                    Composer composer = (Composer) obj3;
                    // The flags word starts as the value SharedSteps.checkSheetReceivers returns,
                    // with the sheet passed under the parameter name dialog.
                    int i = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", sheet, "dialog");
                    // Only while the bits under mask 112 are clear does the composer decide them:
                    // 32 for a changed sheet, 16 otherwise.
                    if ((i & 112) == 0) {
                        i |= ((Composer) composer).changed(sheet) ? 32 : 16;
                    }
                    Composer composerImpl2;
                    // The masked flags equal 144 only with 16 set, so a sheet reported as changed
                    // never skips.
                    if ((i & 721) == 144 && (composerImpl2 = (Composer) composer).getSkipping()) {
                        composerImpl2.skipToGroupEnd();
                    } else {
                        OrderFormBuilder formBuilder = this.formBuilder;
                        OrderViewModel orderViewModel = this.viewModel;
                        // The last argument keeps only the sheet's change bits and adds 4616; for
                        // a changed sheet that is 32 | 4616 = 4648. Handler number 0 is used here,
                        // against 2 in the order type branch.
                        OrderOptionActionTypeSheetKt.OrderOptionActionTypeSheet(
                                this.screenControls,
                                sheet,
                                OrderFormBuilderForms.currentOperationCode(formBuilder),
                                formBuilder.getOperationCodes(),
                                new OrderSheetSelectionHandler(sheet, formBuilder, orderViewModel, 0),
                                composer,
                                (i & 112) | 4616
                        );
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    ColumnScope columnScope2 = (ColumnScope) obj;
                    BoleroComposeSheet sheet2 = (BoleroComposeSheet) obj2;
                    Composer composer2 = (Composer) obj3;
                    int i2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope2, "$this$showBottomSheet", sheet2, "dialog");
                    // Same flag derivation as the option action type branch.
                    if ((i2 & 112) == 0) {
                        i2 |= ((Composer) composer2).changed(sheet2) ? 32 : 16;
                    }
                    Composer composerImpl3;
                    // As above, a changed sheet sets 32 and so cannot meet the 144 skip condition.
                    if ((i2 & 721) == 144 && (composerImpl3 = (Composer) composer2).getSkipping()) {
                        composerImpl3.skipToGroupEnd();
                    } else {
                        OrderFormBuilder formBuilder2 = this.formBuilder;
                        OrderViewModel orderViewModel2 = this.viewModel;
                        // The current form type and the list of form types come from the same
                        // builder. The flags argument is built the same way as in the first
                        // branch.
                        OrderTypeSheetKt.OrderTypeSheet(
                                this.screenControls,
                                sheet2,
                                OrderFormBuilderForms.currentFormType(formBuilder2),
                                formBuilder2.getFormTypes(),
                                new OrderSheetSelectionHandler(sheet2, formBuilder2, orderViewModel2, 2),
                                composer2,
                                (i2 & 112) | 4616
                        );
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
