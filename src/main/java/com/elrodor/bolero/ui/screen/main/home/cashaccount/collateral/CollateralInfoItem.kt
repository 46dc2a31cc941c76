/*
 * Shows the collateral disclaimer as one lazy-list item: body-styled text with a 16dp gap beneath
 * it. It is called like a function, passing the item scope of the list that hosts it.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.collateral

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

object CollateralInfoItem {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            Text(
                text = stringResource(R.string.collateral_disclaimer),
                style = BoleroTheme.typography.body.regular,
            )
            // Keeps a fixed 16dp gap between the disclaimer and whatever the list places after
            // this item.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}
