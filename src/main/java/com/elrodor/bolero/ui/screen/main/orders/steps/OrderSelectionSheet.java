/*
 * Bottom sheet bodies for picking order form values, one of three chosen by the variant given to
 * the constructor. Each variant derives change flags for the sheet and skips its body when
 * allowed. Otherwise it opens a selectionSheet with a title resource, a list from the
 * OrderFormBuilder, one of OrderLabelMapper's shared label functions and the current value. It
 * also passes an OrderSheetSelectionHandler whose number differs per variant. Variant 0 lists
 * operation codes, variant 1 lists form fields against the current validity text, and other
 * variants list the builder's options behind a leading null entry.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet;
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder;
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel;
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheetKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function4;

public final class OrderSelectionSheet implements Function4 {
    /**
     * 0 selects the operation code sheet, 1 the validity sheet, and any other value the options
     * sheet. Each branch passes its own number (1, 3 or 4) to OrderSheetSelectionHandler.
     */
    public final int variant;
    public final OrderFormBuilder formBuilder;
    public final OrderViewModel viewModel;

    public OrderSelectionSheet(OrderFormBuilder orderFormBuilder, OrderViewModel orderViewModel, int i) {
        this.variant = i;
        this.formBuilder = orderFormBuilder;
        this.viewModel = orderViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (this.variant) {
            case 0:
                ColumnScope columnScope = (ColumnScope) obj;
                BoleroComposeSheet dialog = (BoleroComposeSheet) obj2;
                Composer composer = (Composer) obj3;
                int integer = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope, "$this$showBottomSheet", dialog, "dialog");
                // While the sheet bits under mask 112 are still clear, the composer decides them:
                // 32 when the sheet changed, 16 when not.
                if ((integer & 112) == 0) {
                    integer |= ((Composer) composer).changed(dialog) ? 32 : 16;
                }
                Composer composerImpl;
                // Skipping needs the masked flags to equal 144, which includes 16. A changed sheet
                // sets 32 instead, so it is always rendered again.
                if ((integer & 721) == 144 && (composerImpl = (Composer) composer).getSkipping()) {
                    composerImpl.skipToGroupEnd();
                } else {
                    OrderFormBuilder orderFormBuilder = this.formBuilder;
                    // The flags argument moves the sheet bits down: (integer >> 3) & 14 turns
                    // values 16, 32 and 64 into 2, 4 and 8, and 33280 is added. For example,
                    // integer 32 gives 4 | 33280 = 33284, with 32 as the final argument.
                    SelectionSheetKt.selectionSheet(
                            dialog,
                            StringResources_androidKt.stringResource(2131822026, composer, 0),
                            orderFormBuilder.getOperationCodes(),
                            OrderLabelMapper.OPERATION_CODE_LABEL,
                            OrderFormBuilderForms.currentOperationCode(orderFormBuilder),
                            null,
                            new OrderSheetSelectionHandler(dialog, orderFormBuilder, this.viewModel, 1), composer, ((integer >> 3) & 14) | 33280, 32
                    );
                }
                break;
            case 1:
                ColumnScope columnScope2 = (ColumnScope) obj;
                BoleroComposeSheet dialog2 = (BoleroComposeSheet) obj2;
                Composer composer2 = (Composer) obj3;
                int integer2 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope2, "$this$showBottomSheet", dialog2, "dialog");
                if ((integer2 & 112) == 0) {
                    integer2 |= ((Composer) composer2).changed(dialog2) ? 32 : 16;
                }
                Composer composerImpl3;
                if ((integer2 & 721) == 144 && (composerImpl3 = (Composer) composer2).getSkipping()) {
                    composerImpl3.skipToGroupEnd();
                } else {
                    OrderFormBuilder formBuilder2 = this.formBuilder;
                    // Same flag layout as the first branch, but the added constant is 512. The
                    // label function passes strings through, with null shown as empty text.
                    SelectionSheetKt.selectionSheet(
                            dialog2,
                            StringResources_androidKt.stringResource(2131822039, composer2, 0),
                            formBuilder2.getFormFields(),
                            OrderLabelMapper.PASSTHROUGH_LABEL,
                            OrderFormBuilderForms.currentValidityText(formBuilder2),
                            null,
                            new OrderSheetSelectionHandler(dialog2, formBuilder2, this.viewModel, 3), composer2, ((integer2 >> 3) & 14) | 512, 32
                    );
                }
                break;
            default:
                ColumnScope columnScope3 = (ColumnScope) obj;
                BoleroComposeSheet dialog3 = (BoleroComposeSheet) obj2;
                Composer composer3 = (Composer) obj3;
                int integer3 = com.esotericsoftware.kryo.serializers.SharedSteps.checkSheetReceivers((Number) obj4, columnScope3, "$this$showBottomSheet", dialog3, "dialog");
                if ((integer3 & 112) == 0) {
                    integer3 |= ((Composer) composer3).changed(dialog3) ? 32 : 16;
                }
                Composer composerImpl2;
                if ((integer3 & 721) == 144 && (composerImpl2 = (Composer) composer3).getSkipping()) {
                    composerImpl2.skipToGroupEnd();
                } else {
                    OrderFormBuilder orderFormBuilder2 = this.formBuilder;
                    String a = StringResources_androidKt.stringResource(2131822042, composer3, 0);
                    // A leading null entry stands for "no selection".
                    List options = kotlin.collections.CollectionsKt.mutableListOf(new String[]{null});
                    // The options follow the null entry in builder order. The list is created anew
                    // on each composition, so addAll leaves the builder's own list untouched.
                    options.addAll(orderFormBuilder2.options);
                    Unit unit = Unit.INSTANCE;
                    // DEFAULT_LABEL shows the fallback resource for the null entry. The current
                    // value is cast to String from getSelectedItem().getValue(), so a non-String
                    // value fails here.
                    SelectionSheetKt.selectionSheet(
                            dialog3,
                            a,
                            options,
                            OrderLabelMapper.DEFAULT_LABEL,
                            (String) orderFormBuilder2.getSelectedItem().getValue(),
                            null,
                            new OrderSheetSelectionHandler(dialog3, orderFormBuilder2, this.viewModel, 4), composer3, ((integer3 >> 3) & 14) | 512, 32
                    );
                }
                break;
        }
        // Every branch ends here with Unit, whether it rendered or skipped.
        return Unit.INSTANCE;
    }
}
