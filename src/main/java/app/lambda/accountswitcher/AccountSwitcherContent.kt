/*
 * Wraps AccountTile as a composable with no parameters, passing the modifier, title, description,
 * container color and click action given at construction unchanged on every invocation.
 */
package app.lambda.accountswitcher

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.lambdas.ScreenActionFunction
import com.elrodor.bolero.ui.screen.main.home.dialog.account.AccountTile

class AccountSwitcherContent(
    private val modifier: Modifier,
    private val title: String,
    private val description: String,
    private val containerColor: Color,
    private val onClick: ScreenActionFunction,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() = AccountTile(modifier, title, description, containerColor, onClick)
}
