/*
 * Renders the sign screen body inside the padding it is given, choosing content from two states on
 * the view model. networkState comes first: an error shows the error component, loading shows the
 * inverse loader, and success moves on to the sign form. Within success, signState decides between
 * the form and the loader. The form is a prompt, a PIN pad wired to PinSignListener, and a text
 * button that opens the sign dialog through SignActionRunner. The loader is shown while signing is
 * loading or has succeeded. Both states are read each time the composable runs, so the choice is
 * made again on every composition.
 */
package com.elrodor.bolero.ui.screen.main.sign

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.input.PinPad
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Implements the composable function type, so an instance can be passed wherever a (PaddingValues)
 * -> Unit content lambda is expected.
 */
class SignContentLambda(private val viewModel: SignViewModel) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(values: PaddingValues) {
        // The caller's padding is applied before fillMaxSize, so the box fills only the area left
        // inside those insets.
        Box(
            modifier = Modifier
                .padding(values)
                .fillMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            // Binding the state to a val lets the Error branch read its error field after the
            // smart cast.
            when (val conditionalResultState = viewModel.networkState.value) {
                is NetworkDataState.Error -> {
                    showErrorStateComponent(
                        error = conditionalResultState.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                    )
                }

                is NetworkDataState.Loading -> {
                    loadingState(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(16.dp),
                        type = BoleroLoaderType.INVERSE
                    )
                }

                is NetworkDataState.Success -> {
                    val signState = viewModel.signState

                    // The form shows for any other sign state, such as the Error set when an
                    // authorization request fails, so the user can enter the PIN again.
                    if (signState.value !is NetworkDataState.Loading && signState.value !is NetworkDataState.Success) {
                        Column(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            verticalArrangement = Arrangement.Center,
                            horizontalAlignment = Alignment.CenterHorizontally
                        ) {
                            Text(
                                modifier = Modifier.fillMaxWidth(1f),
                                text = stringResource(R.string.sign_text),
                                style = BoleroTheme.typography.bodyStyle.copy(
                                    BoleroTheme.colors.textColor,
                                    textAlign = TextAlign.Center
                                )
                            )
                            Spacer(modifier = Modifier.height(16.dp))
                            // weight(1f) gives the pad the column height left after the text,
                            // spacer and button are measured, which keeps the button at the
                            // bottom.
                            PinPad(
                                modifier = Modifier.weight(1f),
                                pinPadType = BoleroPinPadType.LIGHT,
                                listener = PinSignListener(viewModel),
                            )
                            BoleroAction(
                                modifier = Modifier.padding(bottom = 16.dp),
                                type = BoleroActionType.Text(stringResource(R.string.sign_issue_btn_text)),
                                color = BoleroTheme.colors.textColor,
                                onClick = SignActionRunner(1, viewModel)
                            )
                        }
                    } else {
                        // Uses the same loader as network loading, shown while signState is
                        // Loading or Success.
                        loadingState(
                            modifier = Modifier
                                .fillMaxSize()
                                .padding(16.dp),
                            type = BoleroLoaderType.INVERSE
                        )
                    }
                }
            }
        }
    }
}
