package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable

import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun CashAccountTransferScreen(controls: ScreenControls, model: CashAccountTransferViewModel) {
    // Keyed on the model, so this runs once per model instance rather than on every recomposition.
    // The controls and navigator are assigned before fetchExternal so the load and any sign flow
    // can use them.
    LaunchedEffect(model) {
        val signNavigator = SignNavigator(controls)
        model.screenControls = controls
        model.navigator = signNavigator
        model.fetchExternal(false)
    }

    // A null transaction id counts as a failed signing.
    SignNavigator.listenForSignResult(controls = controls) { transactionId ->
        transactionId?.let { model.onSignSuccess(it) } ?: model.onSignError()
    }

    // The index into CashAccountTransferTab.entries survives configuration changes. 0 selects the
    // first declared tab.
    val tabState: MutableState<Int> = rememberSaveable { mutableStateOf(0) }
    val tabs =
        remember {
            // Labels are resolved once, and tab order follows the enum's declaration order.
            CashAccountTransferTab.entries.map { item ->
                BoleroTabItem(
                    label = controls.resources.getString(item.nameRes),
                    badge = mutableStateOf(null),
                )
            }
        }

    BoleroScaffold(
        scaffoldContent = {
            TransferScreenContent(
                controls = controls,
                tabState = tabState,
                tabs = tabs,
            )
        },
        bottomScaffoldContent = {
            CashAccountTransferScaffoldContent(
                tabState = tabState,
                controls = controls,
                viewModel = model,
            )
        },
    )
}
