/*
 * Renders a tappable currency tile with a flag avatar, an amount in its currency and, optionally,
 * a converted amount in a second currency. currencyTile chooses the container from the tile state
 * and passes all data through to tileContent, which lays the pieces out as a row or a stack
 * depending on orientation. A converted value counts as present only when both of its fields are
 * non-null and its currency differs from the main one. In that case screen readers hear both
 * values on the primary line, and the secondary line is hidden from them so nothing is read twice.
 */
package com.elrodor.bolero.ui.component.common.currencytile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.Orientation
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.pricedisplay.PriceDisplay
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.util.CurrencyUtil

/**
 * Only the Selected state gets a PanelComponent with the selected background and stroke; every
 * other state gets a plain TileComponent. Both containers use 16dp padding, fill the width and get
 * identical content, so the two branches must be kept in step.
 */
@Composable
fun currencyTile(
    modifier: Modifier,
    amount: Double,
    currency: String,
    diffPrice: Double?,
    diffCurrency: String?,
    orientation: Orientation,
    boleroCurrencyTileState: BoleroCurrencyTileState,
    onClick: () -> Unit,
) {
    // Read once here and handed down, so tileContent gets the same resources from either branch.
    val boleroResources = rememberBoleroResources()
    if (boleroCurrencyTileState == BoleroCurrencyTileState.Selected) PanelComponent(
        modifier = modifier.fillMaxWidth(),
        padding = PaddingValues(16.dp),
        backgroundColor = BoleroTheme.colors.selectedBackground,
        strokeColor = BoleroTheme.colors.selectedContent,
        onClick = onClick,
        content = {
            tileContent(orientation, currency, boleroCurrencyTileState, amount, diffPrice, diffCurrency, modifier, boleroResources)
        }
    ) else TileComponent(
        modifier = modifier.fillMaxWidth(),
        padding = PaddingValues(16.dp),
        onClick = onClick,
        content = {
            tileContent(orientation, currency, boleroCurrencyTileState, amount, diffPrice, diffCurrency, modifier, boleroResources)
        }
    )
}

/**
 * The text color is selectedContent for the Selected state and otherwise textPrimary for the
 * amount and textSecondary for the converted value.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun tileContent(
    orientation: Orientation,
    currency: String,
    boleroCurrencyTileState: BoleroCurrencyTileState,
    amount: Double,
    diffPrice: Double?,
    diffCurrency: String?,
    modifier: Modifier,
    boleroResources: BoleroResources,
) {
    // The horizontal layout shows the avatar, a gap and a text column side by side. The vertical
    // layout stacks the same elements one under another.
    if (orientation == Orientation.HORIZONTAL) Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        // The flag resource is looked up from the main currency code; the fallback id is used by
        // AvatarComponent when needed.
        AvatarComponent(
            size = AvatarSize.MEDIUM,
            placeHolderIconId = CurrencyUtil.getCurrencyFlagResource(currency),
            fallbackIconId = 2131230974
        )
        Spacer(Modifier.width(12.dp))
        // The weight makes the text column take whatever width is left after the avatar and the
        // 12dp spacer.
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            PriceDisplay(
                // The amount line describes both the amount and its converted value
                modifier = Modifier.semantics(false) {
                    // For example, amount 12.5, currency EUR, diffPrice 13.6 and diffCurrency USD
                    // give "12.5 EUR, 13.6 USD". If diffCurrency were also EUR, the result would
                    // be just "12.5 EUR".
                    contentDescription =
                        if (diffPrice != null && diffCurrency != null && currency != diffCurrency) "$amount $currency, $diffPrice $diffCurrency"
                        else "$amount $currency"
                },
                typography = BoleroTheme.typography.priceDisplay.primary.medium,
                amount = { amount },
                currency = { currency },
                color = if (boleroCurrencyTileState
                    == BoleroCurrencyTileState.Selected
                ) BoleroTheme.colors.selectedContent else BoleroTheme.colors.textPrimary
            )
            // In a row, the converted line is left out entirely when there is nothing to convert,
            // so the column shrinks to one line. It is marked invisibleToUser because the primary
            // line's description already speaks its value.
            if (diffPrice != null && diffCurrency != null && currency != diffCurrency) PriceDisplay(
                modifier = Modifier.semantics(false, { invisibleToUser() }),
                typography = BoleroTheme.typography.priceDisplay.secondary.medium,
                amount = { diffPrice },
                currency = { diffCurrency },
                color = if (boleroCurrencyTileState
                    == BoleroCurrencyTileState.Selected
                ) BoleroTheme.colors.selectedContent else BoleroTheme.colors.textSecondary
            )
        }
    }
    else {
        AvatarComponent(
            size = AvatarSize.MEDIUM,
            placeHolderIconId = CurrencyUtil.getCurrencyFlagResource(currency),
            fallbackIconId = 2131230974
        )
        // The spacer height matches the row spacer's width, so the avatar-to-text gap is the same
        // in both orientations.
        Spacer(Modifier.height(12.dp))
        PriceDisplay(
            // The amount line describes both the amount and its converted value
            modifier = Modifier.semantics(false) {
                // Uses the same three-part condition as the converted line below. If one condition
                // changes, the other must change with it, or the spoken text and the visible text
                // will disagree.
                contentDescription =
                    if (diffPrice != null && diffCurrency != null && currency != diffCurrency) "$amount $currency, $diffPrice $diffCurrency"
                    else "$amount $currency"
            },
            typography = BoleroTheme.typography.priceDisplay.primary.medium,
            amount = { amount },
            currency = { currency },
            color = if (boleroCurrencyTileState
                == BoleroCurrencyTileState.Selected
            ) BoleroTheme.colors.selectedContent else BoleroTheme.colors.textPrimary
        )
        // Keeps its space even when there is no converted value to show
        PriceDisplay(
            modifier = Modifier
                .alpha(
                    if (diffPrice != null && diffCurrency != null && currency != diffCurrency)
                        1f
                    else 0f
                )
                .semantics(false, { invisibleToUser() }),
            typography = BoleroTheme.typography.priceDisplay.secondary.medium,
            amount = { diffPrice },
            currency = { diffCurrency },
            color = if (boleroCurrencyTileState
                == BoleroCurrencyTileState.Selected
            ) BoleroTheme.colors.selectedContent else BoleroTheme.colors.textSecondary
        )
    }
}
