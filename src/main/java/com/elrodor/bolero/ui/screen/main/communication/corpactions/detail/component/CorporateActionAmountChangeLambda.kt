/*
 * Forwards each text field change to onValueChanged, then parses the text with AmountFormatter and
 * stores the result on the option: as enteredAmount when kind is 0, and as enteredValue for any
 * other kind.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.util.format.AmountFormatter

class CorporateActionAmountChangeLambda(
    val onValueChanged: (TextFieldValue) -> Unit,
    val option: CorporateActionDetailResponse.Data.Option,
    val kind: Int,
) : (TextFieldValue) -> Unit {
    override fun invoke(value: TextFieldValue) {
        when (kind) {
            0 -> {
                // The field value is forwarded before parsing, so the text field updates even when
                // the text is not a valid amount.
                onValueChanged(value)
                // Keeps the previous amount when the input does not parse
                val newAmount = AmountFormatter.parseAmount(value.text)?.toDouble()
                if (newAmount != null) {
                    option.enteredAmount = newAmount
                }
            }

            else -> {
                onValueChanged(value)
                val newAmount = AmountFormatter.parseAmount(value.text)
                // Unlike kind 0, a failed parse is stored as well, so unparseable text sets
                // enteredValue to null.
                option.enteredValue = newAmount
            }
        }
    }
}
