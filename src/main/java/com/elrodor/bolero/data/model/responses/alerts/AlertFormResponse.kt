/*
 * Models the serializable alert form response: the selectable operands with their operators,
 * notification channels with active and enabled flags, the trigger value currency and contact
 * info. The Channels and Operands lookups return false or an empty list for missing keys or
 * unparsed strings.
 */
package com.elrodor.bolero.data.model.responses.alerts

import com.elrodor.bolero.data.model.local.alert.AlertOperation
import kotlinx.serialization.Serializable

@Serializable
data class AlertFormResponse(
  val operands: Operands,
  val channels: Channels,
  val triggerValueCurrency: String,
  val contactInfo: ContactInfo,
) {
    @Serializable
    data class OperandValue(
        val operand: String,
        val operators: List<String>,
    )

    @Serializable
    data class ChannelRow(
        val name: String,
        val active: Boolean,
        val enabled: Boolean,
    )

    @Serializable
    data class ContactInfo(
        val phone: String?,
        val email: String?,
    )

    @Serializable
    data class Channels(
        val rows: List<ChannelRow>,
    ) {
        /**
         * Only the first row whose name matches counts, so a duplicate name is ignored and an
         * unknown key gives false.
         */
        fun isActive(key: String): Boolean =
            rows.firstOrNull { it.name == key }?.active ?: false

        fun isEnabled(key: String): Boolean =
            rows.firstOrNull { it.name == key }?.enabled ?: false
    }

    @Serializable
    data class Operands(
        val values: List<OperandValue>?,
    ) {
        /**
         * Operands that AlertOperation.fromValue maps to null are dropped, and null values gives
         * an empty list.
         */
        fun getOperations(): List<AlertOperation> = values?.mapNotNull { operand ->
            AlertOperation.fromValue(operand.operand)
        }
            ?: emptyList()

        /**
         * A null operation compares the non-null operand strings against null, so nothing matches
         * and the result is empty.
         */
        fun operationsFor(operation: AlertOperation?): List<AlertOperation> = values
            ?.firstOrNull { it.operand == operation?.toValue() }
            ?.operators
            ?.mapNotNull { operator ->
                AlertOperation.fromValue(operator)
            }
            ?: emptyList()
    }
}
