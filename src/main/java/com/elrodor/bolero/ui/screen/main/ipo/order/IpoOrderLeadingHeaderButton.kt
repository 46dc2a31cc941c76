/*
 * Draws the header's leading close icon, tinted with the header theme's icon colour. Tapping it
 * asks the view model to show the exit dialog, so this composable does no navigation itself.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

@Composable
fun RowScope.IpoOrderLeadingHeaderButton(
    viewModel: IpoOrderViewModel
) = BoleroAction(
    type = BoleroActionType.Icon(
        R.drawable.ic_cross,
        R.string.eom_button_close
    ),
    color = BoleroHeaderColors.themeColors().iconTint,
    onClick = { viewModel.showExitDialog() }
)
