package com.elrodor.bolero.ui.screen.main.orders.warnings

import com.elrodor.bolero.data.model.local.orders.OrderWarning

/** The order of the warnings in the read-and-acknowledged label: by severity, lowest first. */
class `OrderNonBlockingWarningState$getReadAndAcknowledgedLabel$$inlined$sortedBy$1`<T : OrderWarning> : Comparator<T> {
    override fun compare(a: T, b: T): Int = a.severity.compareTo(b.severity)
}
