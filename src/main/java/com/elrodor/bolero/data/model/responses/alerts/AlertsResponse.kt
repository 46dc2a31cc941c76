/*
 * AlertsResponse holds a list of alerts for display, decoded from serialized data. The list and
 * each alert's changing fields are wrapped in Compose State, so the UI can observe them when they
 * are replaced. StateSerializer and ImmutableListSerializer convert these wrappers to and from
 * serialized form. Each Alert acts as a RowItem keyed by its rowId. Its buildDescription method
 * turns the alert's operand, operator, trigger value and initial price into a display string built
 * from resource labels.
 */
package com.elrodor.bolero.data.model.responses.alerts

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.alert.AlertOperation
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.StateSerializer
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * The list defaults to an empty immutable list. Because of structural equality, assigning a list
 * equal to the current one does not notify observers.
 */
@Serializable
data class AlertsResponse(
    @Serializable(StateSerializer::class)
    val rows: State<@Serializable(ImmutableListSerializer::class) ImmutableList<Alert>> = mutableStateOf(
        value = listOf<Alert>().toImmutableList(),
        policy = structuralEqualityPolicy()
    )
) {
    /**
     * Properties declared without a default, including nullable ones such as status or logo, must
     * be present when decoded. The State-wrapped ones fall back to false, 0.0 or null when they
     * are absent.
     */
    @Serializable
    data class Alert(
        val rowId: String,
        val status: String?,
        @Serializable(StateSerializer::class)
        val active: State<Boolean> = mutableStateOf(
            value = false,
            policy = structuralEqualityPolicy()
        ),
        @JvmField val alertId: String,
        val logo: String?,
        val expirationTimestamp: Long?,
        val comment: String?,
        val currency: String?,
        @Serializable(StateSerializer::class)
        val dailyChange: State<Double> = mutableStateOf(
            value = 0.0,
            policy = structuralEqualityPolicy()
        ),
        @Serializable(StateSerializer::class)
        val dailyChangePct: State<Double> = mutableStateOf(
            value = 0.0,
            policy = structuralEqualityPolicy()
        ),
        @Serializable(StateSerializer::class)
        val initialPrice: State<Double> = mutableStateOf(
            value = 0.0,
            policy = structuralEqualityPolicy()
        ),
        @Serializable(StateSerializer::class)
        val lastPrice: State<Double> = mutableStateOf(
            value = 0.0,
            policy = structuralEqualityPolicy()
        ),
        val iwNotation: String?,
        val offline: Boolean?,
        @Serializable(StateSerializer::class)
        val operand: State<String?> = mutableStateOf(
            value = null,
            policy = structuralEqualityPolicy()
        ),
        @Serializable(StateSerializer::class)
        val operator: State<String?> = mutableStateOf(
            value = null,
            policy = structuralEqualityPolicy()
        ),
        val securityName: String?,
        val securityType: String?,
        @Serializable(StateSerializer::class)
        val triggerValue: State<Double?> = mutableStateOf(
            value = null,
            policy = structuralEqualityPolicy()
        ),
        val triggerValueCurrency: String?,
        val underlyingIwNotation: String?,
        @Serializable(StateSerializer::class)
        val channels: State<List<String>?> = mutableStateOf(
            value = null,
            policy = structuralEqualityPolicy()
        ),
        @Serializable(StateSerializer::class)
        val failureMessages: State<List<String>?> = mutableStateOf(
            value = null,
            policy = structuralEqualityPolicy()
        )
    ) : RowItem {
        // The row's content is its rowId, so two alerts with the same rowId give the same content.
        override fun getContent(): String = rowId

        /**
         * Builds a human readable description depending on the available state
         *
         * @param resources the resources
         * @param useShortNotation If true the operations are presented by their short notation, otherwise by their full label
         */
        fun buildDescription(resources: BoleroResources, useShortNotation: Boolean): String {
            // A missing operand or operator is passed to fromUri as an empty string. Any null
            // lookup result then leads to the no-description text below.
            val operandValue = this.operand.value ?: ""
            val operatorValue = this.operator.value ?: ""
            val triggerValue = this.triggerValue.value
            val initialPrice: Double? = this.initialPrice.value
            val currency = this.currency ?: ""
            val operand = AlertOperation.fromUri(operandValue)
            val operator = AlertOperation.fromUri(operatorValue)
            // The alert counts as a percentage alert when either URI ends in "pct" in any letter
            // case.
            val isPercentage = operand?.uri?.endsWith("Pct", ignoreCase = true) == true ||
                operator?.uri?.endsWith("Pct", ignoreCase = true) == true

            // Any missing piece needed for the text makes the method return the generic
            // no-description string instead of a partial sentence.
            if (triggerValue == null || (isPercentage && initialPrice == null) || operand == null || operator == null) {
                return resources.getString(R.string.listAlert_rowItemDescription_noDescription)
            }
            val triggerValueFormatted =
                AmountFormatter.formatAmount(triggerValue, DecimalConfig.Count)
            val initialPriceFormatted =
                AmountFormatter.formatAmount(initialPrice ?: 0, DecimalConfig.Count)
            val currencyText = if (currency.isNotEmpty()) currency else ""
            // useShortNotation picks between each operation's short and full label resources, and
            // the same choice is applied to the operator below.
            val operandLabel = resources.getString(
                when (useShortNotation) {
                    true -> operand.shortLabelRes
                    false -> operand.labelRes
                }
            )
            val operatorLabel = resources.getString(
                when (useShortNotation) {
                    true -> operator.shortLabelRes
                    false -> operator.labelRes
                }
            )
            // The shared stem is the operand label, the operator label and the formatted trigger,
            // separated by single spaces. The branches below add a suffix to it or discard it.
            val description = "$operandLabel $operatorLabel $triggerValueFormatted"

            // The operations are matched by their position in AlertOperation
            return when (operand.ordinal) {
                // For these two operands only a percent sign is appended. For example, a trigger
                // of 5 gives the stem followed by "5%".
                2, 3 -> {
                    "$description%"
                }
                // For this operand, the suffix depends on the operator's position as well.
                7 -> {
                    when (operator.ordinal) {
                        // These operators add a percent sign, then the formatted initial price and
                        // currency in parentheses. An absent price is formatted as 0.
                        6, 9 -> {
                            "$description% ($initialPriceFormatted $currencyText)"
                        }
                        // These operators append the currency after a space. An empty currency
                        // leaves a trailing space.
                        4, 8 -> {
                            "$description $currencyText"
                        }
                        else -> {
                            // Any other operator paired with this operand has no description
                            // format.
                            resources.getString(R.string.listAlert_rowItemDescription_noDescription)
                        }
                    }
                }
                else -> {
                    // Operands at any other position fall back to the generic no-description text.
                    resources.getString(R.string.listAlert_rowItemDescription_noDescription)
                }
            }
        }
    }
}
