/*
 * Label functions for selection lists, with the behaviour picked by the variant of each of the
 * three shared instances. Variant 0 turns an operation code into the string resource of its
 * transaction type. Variant 1 passes a string through. Any other variant falls back to a fixed
 * string resource when the value is null. Each call takes the item, a Composer and an int, does
 * its work in its own replace group, and returns a non-null string.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.orders.TransactionType;
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode;

import kotlin.jvm.functions.Function3;

public final class OrderLabelMapper implements Function3 {
    public static final OrderLabelMapper OPERATION_CODE_LABEL = new OrderLabelMapper(0);
    public static final OrderLabelMapper PASSTHROUGH_LABEL = new OrderLabelMapper(1);
    public static final OrderLabelMapper DEFAULT_LABEL = new OrderLabelMapper(2);
    /**
     * Selects the branch in invoke. Only 0 and 1 have their own branches; every other value takes
     * the default branch.
     */
    public final int variant;

    public OrderLabelMapper(int i) {
        this.variant = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        String label;
        switch (this.variant) {
            case 0: {
                OrderFormOperationCode operationCode = (OrderFormOperationCode) obj;
                Composer composer = (Composer) obj2;
                Number num = null;
                ((Number) obj3).intValue();
                composer.startReplaceGroup(-195072922);
                // A null code, a code without a transaction type, or a type without a label
                // resource all leave num null. That case ends as an empty string.
                TransactionType transactionType = operationCode != null ? operationCode.getTransactionType() : null;
                if (transactionType != null) {
                    num = transactionType.getLabelRes();
                }
                label = num != null ? StringResources_androidKt.stringResource(num.intValue(), composer, 0) : null;
                composer.endReplaceGroup();
                String str = label;
                return str == null ? "" : str;
            }
            case 1: {
                String str2 = (String) obj;
                ((Number) obj3).intValue();
                Composer composerImpl2 = (Composer) obj2;
                composerImpl2.startReplaceGroup(533341308);
                // Null becomes the empty string; any other string is returned unchanged.
                String str3 = str2 == null ? "" : str2;
                composerImpl2.endReplaceGroup();
                return str3;
            }
            default: {
                label = (String) obj;
                Composer composer2 = (Composer) obj2;
                ((Number) obj3).intValue();
                Composer composerImpl = (Composer) composer2;
                composerImpl.startReplaceGroup(994030210);
                // Only null gets the resource string, and an empty string is returned as is.
                // OrderSelectionSheet's last branch relies on this for the leading null entry of
                // its options.
                String str4 = label == null ? StringResources_androidKt.stringResource(2131822031, composerImpl, 0) : label;
                composerImpl.endReplaceGroup();
                return str4;
            }
        }
    }
}
