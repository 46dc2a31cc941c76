/*
 * Builds the warnings that apply to an order form operation code. It filters fixed lists of
 * candidate warnings through OrderWarningKt.filterMatching and wraps the blocking and non-blocking
 * results in one OrderWarnings. Non-blocking candidates are tested only when the caller asks for
 * them.
 */
package com.elrodor.bolero.data.util.validator;

import kotlin.collections.CollectionsKt;
import com.elrodor.bolero.data.model.local.orders.OrderWarning;
import com.elrodor.bolero.data.model.local.orders.OrderWarningKt;
import com.elrodor.bolero.data.model.local.orders.OrderWarnings;
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode;

import java.util.List;

import kotlin.collections.EmptyList;

public final class OrderFormValidator {
    public static final OrderFormValidator INSTANCE = new OrderFormValidator();

    private OrderFormValidator() {
    }

    // Non-blocking warnings are only collected when requested.
    public static OrderWarnings validate(OrderFormOperationCode code, boolean includeNonBlocking) {
        // The two blocking candidates, General and Sqm, are matched against the code on every
        // call, whatever includeNonBlocking says.
        List blocking = OrderWarningKt.filterMatching(CollectionsKt.listOf(new OrderWarning[]{OrderWarning.Blocking.General.INSTANCE,
                OrderWarning.Blocking.Sqm.INSTANCE}), code);
        List nonBlocking;
        if (includeNonBlocking) {
            // Six non-blocking candidates are matched against the same code: Mifid, TargetMarket,
            // Approp, Sqm, Kid and OptionPolicy.
            nonBlocking = OrderWarningKt.filterMatching(CollectionsKt.listOf(new OrderWarning[]{OrderWarning.NonBlocking.Mifid.INSTANCE,
                    OrderWarning.NonBlocking.TargetMarket.INSTANCE, OrderWarning.NonBlocking.Approp.INSTANCE,
                    OrderWarning.NonBlocking.Sqm.INSTANCE, OrderWarning.NonBlocking.Kid.INSTANCE,
                    OrderWarning.NonBlocking.OptionPolicy.INSTANCE}), code);
        } else {
            // With the flag off, the result holds Kotlin's shared empty list rather than null, so
            // callers can iterate it without a null check.
            nonBlocking = EmptyList.INSTANCE;
        }
        return new OrderWarnings(blocking, nonBlocking);
    }
}
