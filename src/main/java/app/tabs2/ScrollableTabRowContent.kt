/*
 * Lays out a horizontally scrolling row of tabs. The invoke extension builds a full-width,
 * scrollable, padded box and passes measuring and placing the tabs to a SubcomposeLayout driven by
 * TabRowMeasure. Each constructor value is stored once and forwarded unchanged. invoke must be
 * called on a BoxWithConstraints scope, because that scope is handed to TabRowMeasure as its
 * measure scope.
 */
package app.tabs2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.CollectionInfo
import androidx.compose.ui.semantics.collectionInfo
import androidx.compose.ui.semantics.semantics
import com.elrodor.bolero.ui.screen.main.Tab

/**
 * Only modifier and scrollState stay in this class, and contentPadding is used here as well as
 * being forwarded; every other value reaches only TabRowMeasure.
 */
class ScrollableTabRowContent(
    private val modifier: Modifier,
    private val scrollState: ScrollState,
    private val contentPadding: PaddingValues,
    private val tabs: List<Tab>,
    private val scrollable: Boolean,
    private val selectedTab: Int,
    private val fillWidth: Boolean,
    private val divided: Boolean,
    private val onTabSelected: (Tab) -> Unit,
    private val containerColor: Color,
    private val showDivider: Boolean,
) {
    @Composable
    operator fun BoxWithConstraintsScope.invoke() {
        // The caller's modifier goes first, then scrolling, then padding, so the padding sits
        // inside the scrolled content and scrolls away with the tabs instead of staying fixed at
        // the edges.
        Box(
            modifier =
                Modifier
                    .then(modifier)
                    .fillMaxWidth()
                    .horizontalScroll(scrollState)
                    .padding(contentPadding),
        ) {
            // Content narrower than the box is placed at its start and centred vertically, and
            // selectableGroup with merged semantics presents the tabs to accessibility services as
            // one group.
            SubcomposeLayout(
                modifier =
                    Modifier
                        .wrapContentSize(Alignment.CenterStart)
                        .then(
                            Modifier.selectableGroup(),
                        ).semantics(mergeDescendants = true) {
                            // Describes a single row with one column per tab, so five tabs read as
                            // a 1 by 5 collection.
                            collectionInfo =
                                CollectionInfo(rowCount = 1, columnCount = tabs.size)
                        },
                measurePolicy =
                    TabRowMeasure(
                        measureScope = this@invoke,
                        contentPadding = contentPadding,
                        scrollable = scrollable,
                        tabs = tabs,
                        selectedTab = selectedTab,
                        fillWidth = fillWidth,
                        divided = divided,
                        onTabSelected = onTabSelected,
                        containerColor = containerColor,
                        showDivider = showDivider,
                    ),
            )
        }
    }
}
