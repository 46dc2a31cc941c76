package com.elrodor.bolero.ui.screen.main.home.cashaccount.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.input.validatedFooter
import com.elrodor.bolero.ui.theme.BoleroDimensions
import com.elrodor.bolero.util.ext.findEntryByName
import kotlin.enums.enumEntries

// The filter fields and components under the names the filter content gives them. The builder
// holds the transaction type in counterpartyText, the currency in statusFilter, the security type
// in referenceText, the account type in accountFilter, the amount text in minAmountText and the
// amount range in categoryFilter and typeFilter (as FilterFieldSetter, AmountInputChanged and the
// history request read them).

/** The bottom padding that keeps the end of the form clear of the floating apply button. */
internal val BoleroDimensions.contentBottomPadding: Dp
    get() = contentPaddingWithFab.dp

internal val CashAccountHistoryFilterBuilder.transactionTypeFilter: String?
    get() = getCounterpartyText()

internal fun CashAccountHistoryFilterBuilder.setterTransactionType(value: String) {
    counterpartyText.value = value
}

internal val CashAccountHistoryFilterBuilder.counterpartyFilter: MutableState<String?>
    get() = statusFilter

internal fun CashAccountHistoryFilterBuilder.setterCounterParty(value: String) {
    statusFilter.value = value
}

internal val CashAccountHistoryFilterBuilder.securityTypeFilter: String?
    get() = getReferenceText()

internal fun CashAccountHistoryFilterBuilder.setterSecurityType(value: String) {
    referenceText.value = value
}

internal val CashAccountHistoryFilterBuilder.accountTypeFilter: MutableState<String?>
    get() = accountFilter

internal fun CashAccountHistoryFilterBuilder.setterAccountType(value: String) {
    accountFilter.value = value
}

internal val CashAccountHistoryFilterBuilder.amountExactFilter: MutableState<TextFieldValue>
    get() = minAmountText

internal fun CashAccountHistoryFilterBuilder.setterAmountExact(value: TextFieldValue) {
    minAmountText.value = value
}

/** The lower end of the amount range, parsed from the typed text (null when it doesn't parse). */
internal fun CashAccountHistoryFilterBuilder.setterAmountMin(text: String) {
    categoryFilter.value = AmountFormatter.parseAmount(text)
}

/** The upper end of the amount range, parsed from the typed text (null when it doesn't parse). */
internal fun CashAccountHistoryFilterBuilder.setterAmountMax(text: String) {
    typeFilter.value = AmountFormatter.parseAmount(text)
}

/** The label of a transaction type option, null for a type the app doesn't know. */
internal fun CashAccountHistoryFilterBuilder.transactionTypeLabelRes(value: String): Int? =
    TransactionType.fromValue(value)?.labelRes

/** The label of a security type option, null for a type the app doesn't know. */
internal fun CashAccountHistoryFilterBuilder.securityTypeLabelRes(value: String): Int? =
    SecurityType.fromValue(value)?.labelRes

/** The transaction type an option of the filter form names. */
internal fun TransactionType.Companion.findByName(value: String?): TransactionType? = fromValue(value)

/** The security type an option of the filter form names. */
internal fun SecurityType.Companion.findByName(value: String?): SecurityType? = fromValue(value)

/** The constant of [T] named [name], null for none. */
internal inline fun <reified T : Enum<T>> findEntryByName(name: String?): T? =
    enumEntries<T>().findEntryByName(name) as T?

/**
 * A read-only select field showing [value]; a tap runs [onClickSelect]. The value is checked by
 * [validator]: an error shows in the footer and colours the field.
 */
@Composable
internal fun DalveZaSelect(
    modifier: Modifier = Modifier,
    value: String,
    onClickSelect: () -> Unit,
    label: String?,
    selectionType: InputSelectionType,
    validator: @Composable (String) -> DalveZaValidation?,
) {
    val result = validator(value)
    com.elrodor.bolero.ui.component.common.input.DalveZaSelect(
        modifier = modifier,
        value = value,
        onClick = onClickSelect,
        label = label,
        footer = validatedFooter(null, result),
        isError = result is DalveZaValidation.Error,
        selectionType = selectionType,
    )
}
