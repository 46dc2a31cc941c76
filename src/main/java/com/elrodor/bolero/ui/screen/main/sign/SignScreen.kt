/*
 * Shows the signing scaffold and, once per view model, prepares that view model before asking it
 * for the available authorization methods. Before that setup, a cancel result is written to the
 * previous back stack entry under the "sign_result" key. Back presses pop the stack, except while
 * the sign state is loading, when they are consumed.
 */
package com.elrodor.bolero.ui.screen.main.sign

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

import kotlin.math.roundToInt

import kotlinx.coroutines.launch

@Composable
fun SignScreen(
    controls: ScreenControls,
    viewModel: SignViewModel,
    requestCode: Int,
    registrationId: String,
    authorizationType: AuthorizationType
) {
    // The cast throws ClassCastException if the composition's context is not a FragmentActivity.
    val activity = LocalContext.current as FragmentActivity
    LaunchedEffect(activity) {
        activity.setEdgeToEdge(true)
    }
    // Keyed on the view model, so this setup reruns only when a different view model instance is
    // passed.
    LaunchedEffect(viewModel) {
        // Stores a cancel result as the default sign result.
        controls.navController.previousBackStackEntry?.savedStateHandle?.set("sign_result", SignResult.Cancel(requestCode))

        viewModel.controls = controls
        viewModel.navigator = object : SignViewModel.Navigator {}
        // For example, "12.6" is parsed as 12.6f and becomes "13", "12.0" becomes "12", and "abc"
        // fails to parse and stays "abc".
        var normalizedRegistrationId = registrationId
        // Ids that are not plain digits are parsed as a number and rounded; unparsable ids are kept as they are.
        if (!Regex("\\d+").matches(normalizedRegistrationId)) {
            try {
                normalizedRegistrationId = normalizedRegistrationId.toFloat().roundToInt().toString()
            } catch (e: NumberFormatException) {
            }
        }
        viewModel.registrationId = normalizedRegistrationId
        viewModel.authorizationType = authorizationType
        viewModel.requestCode = requestCode
        // All fields above are assigned before this launch, so they are already set when the
        // lookup runs.
        viewModel.viewModelScope.launch {
            viewModel.getAvailableAuthorizationMethods(authorizationType)
        }
    }
    // Exactly one of these two handlers is enabled at a time: outside loading, back pops the
    // stack, while during loading the empty handler swallows the press.
    BackHandler(viewModel.signState.value !is NetworkDataState.Loading, ScreenBackAction(controls))
    BackHandler(viewModel.signState.value is NetworkDataState.Loading) {}
    BoleroScaffold(
        modifier = Modifier.background(primaryGradient()),
        topBar = { SignTopBar(viewModel = viewModel, activity = activity, controls = controls) },
        backgroundColor = BoleroTheme.colors.background,
        content = SignContentLambda(viewModel = viewModel)
    )
}
