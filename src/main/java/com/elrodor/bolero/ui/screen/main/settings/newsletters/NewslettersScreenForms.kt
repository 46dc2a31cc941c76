package com.elrodor.bolero.ui.screen.main.settings.newsletters

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.theme.BoleroDimensions

/** The bottom padding that keeps the last category clear of the floating save button. */
internal val BoleroDimensions.bottomPadding: Dp
    get() = contentPaddingWithFab.dp

/** The success of [state], or null while it loads or after an error. */
internal fun <T> asSuccess(state: NetworkDataState<T>): NetworkDataState.Success<T>? =
    state as? NetworkDataState.Success<T>
