/*
 * Draws the frame around a currency amount input: a bordered box with a label, a formatted
 * balance, a tappable currency selector, the caller's editable field and trailing currency code.
 * CurrencyInputField reads focus from the interaction source, checks whether the text is empty and
 * runs the validator, then passes these facts to CurrencyInputContent. CurrencyInputContent turns
 * them into animated border and label colors and lays out the rows. The editable field comes from
 * the caller as content. Focus is read only from interactionSource, so the border reacts to focus
 * only if the caller's text field emits into that same source.
 */
package com.elrodor.bolero.ui.component.common.currencyconverter

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsFocusedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.util.CurrencyUtil

@Composable
fun CurrencyInputField(
    modifier: Modifier,
    value: TextFieldValue,
    colors: DalveZaFieldColors,
    label: String,
    amount: Double,
    currency: String,
    validator: @Composable (input: TextFieldValue) -> DalveZaValidation?,
    interactionSource: MutableInteractionSource,
    onCurrencyClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Remembered so the same shape is reused across recompositions instead of being rebuilt each
    // time.
    val shape = remember { RoundedCornerShape(6.dp) }
    val isFocussed by interactionSource.collectIsFocusedAsState()
    // Drives the "0" hint drawn over the field in CurrencyInputContent.
    val isEmpty = value.text.isEmpty()
    // The validator is composable and runs on every recomposition with the current value. Only an
    // Error result yields a color; null or any other result leaves errorColor null, so the focus
    // or default colors apply.
    val validation = validator(value)
    val errorColor = when (validation) {
        is DalveZaValidation.Error -> colors.colorError
        else -> null
    }

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        CurrencyInputContent(
            errorColor = errorColor,
            colors = colors,
            isFocussed = isFocussed,
            label = label,
            amount = amount,
            currency = currency,
            shape = shape,
            isEmpty = isEmpty,
            onCurrencyClick = onCurrencyClick,
            content = content,
        )
    }
}

@Composable
fun CurrencyInputContent(
    errorColor: Color?,
    colors: DalveZaFieldColors,
    isFocussed: Boolean,
    shape: RoundedCornerShape,
    label: String,
    isEmpty: Boolean,
    amount: Double,
    currency: String,
    onCurrencyClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    // Error wins over focus, and focus wins over the default. For example, a focused field whose
    // validator returns Error shows colorError, not the focused border color.
    val borderColor: Color = when {
        errorColor != null -> errorColor
        isFocussed -> colors.inputFieldFocusedBorderColor
        else -> colors.inputFieldBorderColor
    }
    // Animates toward the chosen color, so switching between error, focused and default fades
    // instead of jumping.
    val animatedBorderColor by animateColorAsState(
        targetValue = borderColor,
        label = "InputFieldBorderColor",
    )
    // The label follows only the error state and keeps the plain label color when the field is
    // focused.
    val animatedLabelColor by animateColorAsState(
        targetValue = errorColor ?: colors.inputLabelTextColor,
        label = "InputFieldBorderColor",
    )

    // Border and background share the shape and cover the full bounds. Padding comes last in the
    // chain, so only the inner content is inset by 12dp, inside a box at least 52dp tall.
    Row(
        modifier = Modifier
            .fillMaxSize(1f)
            .border(1.dp, animatedBorderColor, shape)
            .defaultMinSize(minHeight = 52.dp)
            .background(colors.inputFieldBackgroundColor, shape)
            .padding(12.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weight 1f lets the column take all the width the row has left.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxSize(1f),
                horizontalArrangement = Arrangement.Absolute.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The label takes the leftover width, which pushes the balance text to the end of
                // the row.
                Text(
                    modifier = Modifier.weight(1f),
                    style = BoleroTheme.typography.input.text.copy(
                        color = animatedLabelColor,
                    ),
                    text = label,
                )
                // The amount is formatted with DecimalConfig.Price.NoDecimal and gets the currency
                // code appended after a space (" EUR" for "EUR"). The result is then inserted into
                // the balance string resource.
                Text(
                    modifier = Modifier,
                    style = BoleroTheme.typography.input.text.copy(
                        color = animatedLabelColor,
                    ),
                    text = stringResource(R.string.currencyConvertorBalanceAmount, AmountFormatter.formatAmount(amount, DecimalConfig.Price.NoDecimal, " $currency")),
                )
            }
            // Bottom alignment lines up the selector, the field and the trailing code along their
            // lower edge.
            Row(
                modifier = Modifier.fillMaxSize(1f),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.Bottom,
            ) {
                CurrencySelector(currency, colors, onCurrencyClick)
                Box(
                    modifier = Modifier.weight(1f),
                    contentAlignment = Alignment.CenterEnd,
                ) {
                    // Both children are aligned CenterEnd. The hint is drawn after the content, so
                    // it sits over the empty field as a "0" placeholder.
                    content()
                    if (isEmpty) {
                        Text(
                            style = BoleroTheme.typography.body.copy(
                                color = colors.hintTextColor,
                            ),
                            text = "0",
                            maxLines = 1,
                        )
                    }
                }

                // Shows the currency code to the right of the amount, lifted 1dp by bottom
                // padding.
                currency?.let {
                    Text(
                        modifier = Modifier.padding(bottom = 1.dp),
                        style = BoleroTheme.typography.input.text.copy(
                            color = colors.trailingLabelTextColor,
                        ),
                        text = currency,
                    )
                }
            }
        }
    }
}

@Composable
fun CurrencySelector(currency: String, colors: DalveZaFieldColors, onClick: () -> Unit) {
    // The row has its own remembered interaction source and a null indication, so a tap calls
    // onClick without a ripple.
    Row(
        modifier = Modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onClick,
        ),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The flag is looked up from the currency code, and ic_currency_placeholder is passed as
        // the error drawable.
        AvatarComponent(
            size = AvatarSize.SMALL,
            iconResource = CurrencyUtil.getCurrencyFlagResource(currency),
            error = R.drawable.ic_currency_placeholder,
        )
        Spacer(Modifier.width(8.dp))
        Text(
            style = BoleroTheme.typography.body.copy(
                color = colors.inputTextColor,
            ),
            text = currency,
        )
        // The chevron is decorative, so its contentDescription is null and accessibility services
        // skip it.
        Icon(
            painter = painterResource(R.drawable.ic_chevron_down),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = colors.dropDownIconColor,
        )
    }
}
