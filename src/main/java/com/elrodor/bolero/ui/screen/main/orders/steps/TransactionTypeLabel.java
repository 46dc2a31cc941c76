/*
 * Resolves a transaction type code to its localized label inside a replace group. It returns null
 * when the code matches no type or the type has no label resource.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.res.StringResources_androidKt;

import com.elrodor.bolero.data.model.local.orders.TransactionType;

import kotlin.jvm.functions.Function2;

public final class TransactionTypeLabel implements Function2 {
    public final String transactionTypeCode;

    public TransactionTypeLabel(String str) {
        this.transactionTypeCode = str;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        Composer composer2 = (Composer) composer;
        composer2.startReplaceGroup(494266434);
        TransactionType.Companion.getClass();
        // fromCode may yield null. Each following step passes null through, so the result stays
        // null instead of failing.
        TransactionType transactionType = TransactionType.Companion.fromCode(this.transactionTypeCode);
        Number num = transactionType != null ? transactionType.getLabelRes() : null;
        String label = num != null ? StringResources_androidKt.stringResource(num.intValue(), composer2, 0) : null;
        composer2.endReplaceGroup();
        // Unlike OrderLabelMapper's variant 0, no empty-string fallback is applied, so the caller
        // can receive null.
        return label;
    }
}
