package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailTab
import com.elrodor.bolero.ui.screen.main.newsinspiration.NewsInspirationTab
import com.elrodor.bolero.ui.screen.main.support.ordertypes.SupportOrderTypeTab

/**
 * Wrapper to rationalize MutableState lambda expressions
 */
class MutableStateSetter<T>(
    private val stateHolder: MutableState<T>,
) : (T) -> Unit {
    override fun invoke(value: T) {
        stateHolder.value = value
    }
}

/**
 * Selects the idea detail tab at the given index.
 */
class IdeaDetailTabSetter(
    private val stateHolder: MutableState<IdeaDetailTab>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // The index follows enum declaration order. An index outside the entries throws
        // IndexOutOfBoundsException.
        stateHolder.value = IdeaDetailTab.entries[index]
    }
}

/**
 * Selects the support order type tab at the given index.
 */
class SupportOrderTypeTabSetter(
    private val stateHolder: MutableState<SupportOrderTypeTab>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        // Same rule as the other tab setters: the index must fall within the entries.
        stateHolder.value = SupportOrderTypeTab.entries[index]
    }
}

/**
 * Selects the news and inspiration tab at the given index.
 */
class NewsInspirationTabSetter(
    private val stateHolder: MutableState<NewsInspirationTab>,
) : (Int) -> Unit {
    override fun invoke(index: Int) {
        stateHolder.value = NewsInspirationTab.entries[index]
    }
}

/**
 * Inverts the held value, ignoring the value passed in.
 */
class MutableStateToggle(
    private val stateHolder: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        // Each call reads and then writes, so two calls in a row restore the starting value.
        stateHolder.value = !stateHolder.value
    }
}
