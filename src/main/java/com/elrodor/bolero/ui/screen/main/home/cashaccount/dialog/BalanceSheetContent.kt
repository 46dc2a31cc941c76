/*
 * Renders the body of a bottom sheet that breaks one cash-account currency balance into its parts.
 * A header row pairs a currency avatar with the currency's name and code. Below it, two balance
 * rows always appear, further rows appear only for amounts the response carries, and a divider
 * leads to the total in the balance's own currency and, when allowed, in the currency named by
 * otherName. All inputs are fixed at construction, and the sheet reference lets both the close
 * action and the collateral row dismiss the sheet.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountBalancesResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountActions
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.secondary
import com.elrodor.bolero.util.CurrencyUtil

class BalanceSheetContent(
    private val balance: CashAccountBalancesResponse.Balance,
    private val otherName: String?,
    private val screenControls: ScreenControls,
    private val sheet: BoleroComposeSheet,
) {

    @Composable
    fun ColumnScope.InternalSheetContent() {
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarComponent(
                avatarSize = AvatarSize.MEDIUM,
                flagCode = CurrencyUtil.getCurrencyFlagResource(balance.currency),
                fallbackIcon = 2131230974
            )
            Spacer(modifier = Modifier.width(12.dp))
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = balance.currencyName.orEmpty(),
                    style = BoleroTheme.typography.title
                )

                Text(
                    text = balance.currency,
                    style = BoleroTheme.typography.body.secondary.copy(
                        color = BoleroTheme.colors.textSecondary,
                    )
                )
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // The accounting and alternative balance rows are unconditional; every row after them
            // depends on the response.
            BoleroLabelValue(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_accounting_balance),
                contentOrientation = Orientation.Horizontal,
            ) {
                NegativeBalancePriceDisplayContent(balance, boldValue = false)
            }
            BoleroLabelValue(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_alternative_balance),
                contentOrientation = Orientation.Horizontal,
            ) {
                BalancePriceDisplayContent(balance, boldValue = false)
            }
            // Only a strictly positive collateral amount produces a row: 250.0 shows it, while
            // 0.0, a negative value or null hides it.
            balance.collateralAmount.value
                ?.takeIf { it > 0 }
                ?.let {
                    BoleroLabelValue(
                        modifier = Modifier.fillMaxWidth().clickable { sheet.dismiss(); CashAccountActions(screenControls, 0)() },
                        label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_cash_collateral_amount),
                        contentOrientation = Orientation.Horizontal,
                    ) {
                        AmountBalancePriceDisplayContent(
                            amount = it,
                            balance = balance,
                            boldValue = false,
                        )
                    }
                }
            // Unlike the collateral row, this row and the others through blockedAmount check only
            // for null, so a term amount of 0.0 or below still gets a row.
            balance.termAmount.value?.let {
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_blocked_amount),
                    contentOrientation = Orientation.Horizontal,
                ) {
                    BalancePriceDisplayContent(
                        amount = it,
                        balance = balance,
                        boldValue = false,
                    )
                }
            }
            balance.termCollateralAmount.value?.let {
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_term_collateral_amount),
                    contentOrientation = Orientation.Horizontal,
                ) {
                    BalancePriceDisplayContent(
                        amount = it,
                        balance = balance,
                        boldValue = false,
                    )
                }
            }

            balance.fxAmount.value?.let {
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_fx_transaction_amount),
                    contentOrientation = Orientation.Horizontal,
                ) {
                    BalancePriceDisplayContent(
                        amount = it,
                        balance = balance,
                        boldValue = false,
                    )
                }
            }
            balance.plusAmount.value?.let {
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_other_amount),
                    contentOrientation = Orientation.Horizontal,
                ) {
                    BalancePriceDisplayContent(
                        amount = it,
                        balance = balance,
                        boldValue = false,
                    )
                }
            }

            balance.blockedAmount.value?.let {
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_cash_blocked_amount),
                    contentOrientation = Orientation.Horizontal,
                ) {
                    BalancePriceDisplayContent(
                        amount = it,
                        balance = balance,
                        boldValue = false,
                    )
                }
            }

            BoleroDivider(modifier = Modifier.fillMaxWidth())

            // The label's format argument is the currency code, so a EUR balance reads as its
            // "balance in" text with EUR filled in.
            BoleroLabelValue(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_balance_in, balance.currency),
                contentOrientation = Orientation.Horizontal,
            ) {
                // The total is the only bold value, which sets it apart from the component rows
                // above the divider.
                BalancePriceDisplayTitleContent(balance, boldValue = true)
            }

            // All three checks must pass. For example, with currency USD and otherName EUR plus a
            // converted value, the row shows, but it is hidden if otherName is USD, is null, or
            // the converted value is null.
            if (balance.valueInDefaultClientCurrency.value != null && otherName != null && balance.currency != otherName) {
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.bolero_cash_account_detail_balance_sheet_balance_in, otherName),
                    contentOrientation = Orientation.Horizontal,
                ) {
                    BalanceLabeledPriceDisplayContent(
                        balance = balance,
                        label = otherName,
                        boldValue = false,
                        boldLabel = false
                    )
                }
            }
        }

        Spacer(modifier = Modifier.height(24.dp))

        // Aligned to the end of the enclosing column; tapping it only dismisses the sheet.
        BoleroAction(
            modifier = Modifier.align(Alignment.End),
            type = BoleroActionType.Text(stringResource(R.string.bolero_close)),
            onClick = {
                sheet.dismiss()
            },
        )
    }
}
