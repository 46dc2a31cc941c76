/*
 * Shows a full-width tab row with 16 dp side padding, centered on a full-screen box in the theme's
 * background color. The two sample tabs each carry a counter of 10. The selected index is kept in
 * a rememberSaveable state. It is read as selected and passed, cast to MutableState<Any?>, to a
 * WatchlistStateSetter with code 4 that serves as the selection callback.
 */
package app.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.state.WatchlistStateSetter
import com.elrodor.bolero.ui.component.groups.tab.BoleroTabItem
import com.elrodor.bolero.ui.component.groups.tab.TabRow
import com.elrodor.bolero.ui.theme.BoleroTheme

object TabRowScreenContent {

    @Composable
    operator fun invoke() {
        // rememberSaveable keeps the index, which starts at the first tab, across configuration
        // changes.
        val state = rememberSaveable { mutableStateOf(0) }
        // The tabs and their id states are not remembered, so they are rebuilt on each
        // recomposition. The second tab has a null id.
        val tabs = listOf(
            BoleroTabItem(
                "Tab 1",
                mutableStateOf(1L),
                10,
            ),
            BoleroTabItem(
                title = "Tab 2",
                id = mutableStateOf(null),
                counter = 10,
            ),
        )
        Box(modifier = Modifier
            .fillMaxSize()
            .background(BoleroTheme.colors.background),
            contentAlignment = Alignment.Center) {
            // Reading state.value here makes the row recompose whenever the selection changes.
            TabRow(
                Modifier
                    .fillMaxWidth(),
                PaddingValues(horizontal = 16.dp),
                tabItems = tabs,
                selected = state.value,
                onSelectionChanged = remember(state) { @Suppress("UNCHECKED_CAST") WatchlistStateSetter(state = state as androidx.compose.runtime.MutableState<Any?>, 4) },
            )
        }
    }
}
