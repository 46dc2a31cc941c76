/*
 * Builds the account-selection bottom sheet and two reusable account views. The sheet shows a
 * titled slide-in panel whose close action dismisses the dialog. It hands the view model, the
 * current-account state, the dialog, the controls and the context to AccountSwitcherSlideContent.
 * AccountRow draws one account with an avatar, name and number, highlighting the selected one.
 * AccountTile is a borderless clickable panel with a title and a description.
 */
package com.elrodor.bolero.ui.screen.main.home.dialog.account

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.ui.component.common.avatar.AvatarSize
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import app.lambda.accountswitcher.AccountSwitcherSlideContent
import app.compose.lambdas.ScreenActionFunction

@Composable
fun AccountSwitcherSheet(controls: ScreenControls, dialog: BoleroComposeSheet, model: AccountSwitcherViewModel?) {
    // The view model comes from hiltViewModel(), which resolves it from the current
    // ViewModelStoreOwner.
    val viewModel: AccountSwitcherViewModel = hiltViewModel()

    val context = LocalContext.current
    // Collection runs only while the lifecycle is at least STARTED. The State object itself is
    // passed on, so the slide content reads the latest account when it recomposes.
    val accountsFlow = viewModel.accountProvider.currentAccount.collectAsStateWithLifecycle()

    val accountSwitch = stringResource(R.string.dialog_select_account_title)

    // Padding is zeroed so the slide content sets its own spacing edge to edge.
    SlideInContent(
        title = accountSwitch,
        onClose = { dialog.dismiss() },
        contentPadding = PaddingValues(horizontal = 0.dp, vertical = 0.dp)
    ) {
            // The content lambda is invoked with this, so it runs in SlideInContent's content
            // receiver scope.
            AccountSwitcherSlideContent(viewModel, accountsFlow, dialog, controls, context).invoke(this)
    }
}

@Composable
fun AccountRow(accountRow: AccountsResponse.Row, isSelected: Boolean) {
    // IntrinsicSize.Min sizes the row to its children's minimum intrinsic height. Because
    // fillMaxWidth follows padding, the row spans the parent width with a 16.dp inset.
    Row(
        modifier = Modifier
            .height(IntrinsicSize.Min)
            .padding(16.dp)
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The avatar always shows the fixed user icon, and both of its colors are transparent.
        AvatarComponent(
            size = AvatarSize.LARGE,
            icon = R.drawable.ic_user,
            backgroundColor = Color.Transparent,
            textColor = Color.Transparent,
        )
        Spacer(Modifier.width(12.dp))
        // weight(1f) gives the text column all the width left after the avatar and the 12.dp
        // spacer.
        Column(Modifier.weight(1f)) {
            // Account Name
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = accountRow.name,
                style = BoleroTheme.typography.title.copy(
                    color = if (isSelected) {
                        // A selected account draws both lines in primary.
                        BoleroTheme.colors.primary
                    } else {
                        // When unselected, the name uses secondary and the number uses tertiary,
                        // so the two lines differ only when the account is not selected.
                        BoleroTheme.colors.secondary
                    }
                ),
                maxLines = 2,
            )
            Spacer(Modifier.height(2.dp))
            // Account Number
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = accountRow.rowId,
                style = BoleroTheme.typography.body.copy(
                    color = if (isSelected) {
                        BoleroTheme.colors.primary
                    } else {
                        BoleroTheme.colors.tertiary
                    }
                ),
            )
        }
    }
}

@Composable
fun AccountTile(
    modifier: Modifier,
    title: String,
    description: String,
    containerColor: Color,
    onClick: ScreenActionFunction
) {
    // The tile has no border, and each click calls the supplied action once.
    PanelComponent(
        modifier = modifier,
        padding = PaddingValues(16.dp),
        containerColor = containerColor,
        bordered = false,
        onClick = { onClick() },
    ) {
        Text(text = title, style = BoleroTheme.typography.title)
        Text(text = description, style = BoleroTheme.typography.body)
    }
}
