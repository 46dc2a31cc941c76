/*
 * Renders the hotspot options screen from the view model's options load state. An error shows an
 * error component and loading shows a progress state. Success shows a scrolling list of call and
 * put entries built by MultiCaseLambda, with a floating filter button laid over it. The button's
 * click goes to PincodeNavigationAction with the same screen controls and iwNotation.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.component.MultiCaseLambda
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeNavigationAction

import kotlinx.coroutines.launch

/**
 * Keeps the view model, screen controls and notation string so the screen can be drawn by calling
 * the instance as a composable with the scaffold padding.
 */
class HotspotOptionsScreenContent(
    private val viewModel: HotspotOptionsViewModel,
    private val screenControls: ScreenControls,
    private val iwNotation: String,
) {

    @Composable
    operator fun invoke(padding: PaddingValues) {
        Box(
            modifier = Modifier
                .padding(padding)
                .fillMaxSize(),
            contentAlignment = Alignment.Center,
        ) {
            // Reading the state once into a local lets the Error branch smart-cast it, and it is
            // the same value later passed to MultiCaseLambda.
            val lastUpdatedState = viewModel.optionsState.value
            when (lastUpdatedState) {
                is NetworkDataState.Error -> showErrorStateComponent(lastUpdatedState.error, Modifier.fillMaxSize().padding(16.dp))
                is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(16.dp))
                is NetworkDataState.Success<*> -> {
                    Box(modifier = Modifier.fillMaxSize()) {

                        val optionCrossData = viewModel.optionCrossData.value
                        // The cross data is destructured into its first and second components, the
                        // calls and puts lists; only the calls size drives the scroll position.
                        val (calls, puts) = optionCrossData

                        val scope = rememberCoroutineScope()
                        val listCount = calls.size
                        // The target is the fifth item from the end of the calls list, clamped at
                        // zero: 12 calls give index 7, while 3 calls give 0.
                        val index = (listCount - 5).coerceAtLeast(0)
                        // Starting the list state at the target index means the first frame
                        // already shows that position.
                        val listState = rememberLazyListState(index)

                        // Keyed on index, so the scroll runs again only when the calls count moves
                        // the target. It is launched in the remembered scope rather than the
                        // effect's own coroutine, so it is not cancelled when the effect restarts.
                        LaunchedEffect(index) {
                            scope.launch {
                                listState.scrollToItem(index = index)
                            }
                        }

                        LazyColumn(
                            modifier = Modifier.fillMaxSize(),
                            state = listState,
                            content = { MultiCaseLambda(
                                calls, puts,
                                screenControls, iwNotation, viewModel, lastUpdatedState,
                                3,
                            ).invoke(this) },
                        )

                        // The filter value is cast to Int and becomes badge text only when above
                        // zero, so 0 leaves the button without a badge and 3 shows "3".
                        val filterCount = (viewModel.filterBuilder.isFilterActive.value as Int).takeIf { it > 0 }?.toString()
                        BoleroFloatingActionButton(
                            modifier = Modifier
                                .padding(16.dp)
                                .align(Alignment.BottomEnd),
                            type = BoleroFabType.TextWithIcon(
                                buttonType = BoleroButtonType.SECONDARY,
                                text = stringResource(2131821117),
                                icon = 2131230909,
                                badge = filterCount,
                            ),
                            onClick = PincodeNavigationAction(8, screenControls, iwNotation),
                        )
                    }
                }
            }
        }
    }
}
