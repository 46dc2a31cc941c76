/*
 * Holds blocking and non-blocking warnings as Compose state seeded from the constructor lists;
 * equality compares only those initial lists.
 */
package com.elrodor.bolero.data.model.local.orders

import androidx.compose.runtime.mutableStateOf

data class OrderWarnings(
    val initialBlockingWarnings: List<OrderWarning>,
    val initialNonBlockingWarnings: List<OrderWarning>
) {

    val blockingWarnings = mutableStateOf(initialBlockingWarnings)
    val nonBlockingWarnings = mutableStateOf(initialNonBlockingWarnings)

}
