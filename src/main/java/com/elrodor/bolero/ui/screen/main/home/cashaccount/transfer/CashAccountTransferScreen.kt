/*
 * Shows the cash-account transfer screen: a scaffold whose top bar and body share one tab
 * selection. A keyed effect hands the screen controls and a sign navigator to the view model
 * before its first fetch. Sign results are routed back to the model through a callback.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun CashAccountTransferScreen(controls: ScreenControls, model: CashAccountTransferViewModel) {
    // Keyed on the model, so this runs once per view-model instance. Controls and navigator are
    // assigned before fetchExternal(false), so that call and later model actions can use them.
    LaunchedEffect(model) {
        val signNavigator = SignNavigator(controls)
        model.screenControls = controls
        model.navigator = signNavigator
        model.fetchExternal(false)
    }

    // Only a confirmed cash-out signing acts; every other result is ignored.
    SignNavigator.listenForSignResult(controls = controls, onResult = ViewModelCallback(model))

    // The selected tab survives configuration changes; the first declared tab is selected first.
    val tabState: MutableState<CashAccountTransferTab> = rememberSaveable { mutableStateOf(CashAccountTransferTab.MoneyIn) }
    val tabs =
        remember {
            // Built once without keys, so labels are read from resources only on first
            // composition. Tab order follows the enum's entries order.
            CashAccountTransferTab.entries.map { item ->
                BoleroTabItem(
                    label = controls.resources.getString(item.nameRes),
                )
            }
        }

    // The same tabState object is passed to both slots, so switching tabs in the top bar changes
    // the body. The content slot forwards the scaffold's lambda parameter to the returned content
    // function.
    BoleroScaffold(
        topBar = {
            TransferScreenContent(
                controls,
                tabState,
                tabs,
            ).invoke(currentComposer, 0)
        },
        content = {
            CashAccountTransferScaffoldContent(
                tabState = tabState,
                controls = controls,
                viewModel = model,
            )(it)
        },
    )
}
