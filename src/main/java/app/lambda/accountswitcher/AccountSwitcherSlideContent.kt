/*
 * Renders the body of the account-switcher sheet from the accounts state held by the view model's
 * account provider. An error state shows the error component and a loading state shows a loading
 * indicator. On success it lists every account, followed by a divider, a heading and a separate
 * tile. The account equal to networkState's current value is drawn as a bordered panel with a
 * badge, and every other account as a plain tile. Clicking either builds an AccountSelectAction,
 * which dismisses the sheet before switching to that account.
 */
package app.lambda.accountswitcher

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.container.PanelComponent
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.InboxDocumentStateContent
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountSwitcherViewModel
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountTile
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.ComposeSemanticsLambda
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.strong
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import com.elrodor.bolero.data.provider.data.AccountProvider
import app.compose.lambdas.ScreenActionFunction

/**
 * networkState supplies the account shown as current, and every row click dismisses sheet; sheet,
 * sc and ctx are also handed to the final tile's click action.
 */
class AccountSwitcherSlideContent(
    private val vm: AccountSwitcherViewModel,
    private val networkState: State<AccountsResponse.Row?>,
    private val sheet: BoleroComposeSheet,
    private val sc: ScreenControls,
    private val ctx: Context,
) : @Composable (ColumnScope) -> Unit {
    @Composable
    override fun invoke(scope: ColumnScope) {
        // Collecting with the lifecycle makes this content recompose whenever the provider's state
        // changes, and it stops collecting while the lifecycle is below its active state.
        val s = vm.accountProvider.accounts.collectAsStateWithLifecycle().value
        when (s) {
            is NetworkDataState.Error -> showErrorStateComponent(s.error)
            is NetworkDataState.Loading -> loadingState()
            is NetworkDataState.Success -> {
                // The semantics lambda is remembered per state value, so it is rebuilt only when a
                // new Success arrives; with three accounts it reports a collection of three rows
                // and one column. The 16dp spacing separates the account list, the divider, the
                // heading and the tile.
                Column(
                    modifier = Modifier.semantics(properties = remember(s) { InboxDocumentStateContent(s, 7) }).padding(bottom = 16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    Column(modifier = Modifier.fillMaxSize()) {
                        // Rows follow the order of the loaded list, and each sits in its own Box
                        // so the badge can be aligned to that row's corner.
                        s.data.forEach { account ->
                            Box(modifier = Modifier.fillMaxSize().padding(horizontal = 8.dp)) {
                                // The check uses equals against the current value. When that value
                                // is null or matches no account, every row is drawn as a tile, and
                                // every account equal to it is highlighted.
                                if (networkState.value == account) {
                                    PanelComponent(
                                        modifier = Modifier.padding(8.dp).fillMaxSize().semantics(properties = ComposeSemanticsLambda(12) as SemanticsPropertyReceiver.() -> Unit),
                                        borderColor = BoleroTheme.colors.primary,
                                        backgroundColor = BoleroTheme.colors.surface,
                                        showBorder = true,
                                        onClick = AccountSelectAction(sheet, vm, account, 0),
                                        content = {
                                            PanelAccountContent(account).run { invoke() }
                                        },
                                    )
                                    // The badge is aligned to the top-end of the Box, so it
                                    // overlaps the panel's corner; only the current row gets one.
                                    Badge(Modifier.align(Alignment.TopEnd), type = BoleroBadgeType.Medium())
                                } else {
                                    // This passes state 1 instead of 0, but AccountSelectAction
                                    // does the same thing for both: it dismisses the sheet, then
                                    // switches to this account.
                                    TileComponent(
                                        modifier = Modifier.padding(8.dp).fillMaxSize().semantics(properties = ComposeSemanticsLambda(13) as SemanticsPropertyReceiver.() -> Unit),
                                        onClick = AccountSelectAction(sheet, vm, account, 1),
                                        content = {
                                            TileAccountContent(account).run { invoke() }
                                        },
                                    )
                                }
                            }
                        }
                    }
                    BoleroDivider(modifier = Modifier.padding(horizontal = 16.dp))
                    val title = stringResource(R.string.accounts_list_title)
                    Text(
                        modifier = Modifier.fillMaxSize()
                            .padding(horizontal = 16.dp),
                        text = title,
                        style = BoleroTheme.typography.body.strong,
                    )
                    // This tile appears after the account list however many accounts loaded, on a
                    // primary-tinted background at 8% alpha. Its click goes through
                    // ScreenActionFunction rather than AccountSelectAction.
                    AccountTile(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        title = stringResource(R.string.user_no_filter_title),
                        description = stringResource(R.string.user_no_filter_subtitle),
                        containerColor = BoleroTheme.colors.primary.copy(alpha = 0.08f),
                        onClick = ScreenActionFunction(sheet, sc, ctx, 23),
                    )
                }
            }
        }
    }
}

/** The accounts as the provider holds them. */
private val AccountProvider.accounts get() = state

/**
 * The semantics of the account list (kind 7): a one-column collection with a row per account of
 * the loaded [state].
 */
private fun InboxDocumentStateContent(state: NetworkDataState.Success<out List<*>>, kind: Int): SemanticsPropertyReceiver.() -> Unit = {
    collectionInfo = CollectionInfo(rowCount = state.data.size, columnCount = 1)
}
