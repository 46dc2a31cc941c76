/*
 * Packs three unrelated composable contents behind a single function type that takes Any. Each
 * public constructor fixes the kind and puts its arguments into the shared untyped slots, and
 * invoke casts them back according to that kind. What a slot means therefore depends on which
 * constructor built the object. Kind 0 draws the hotspot header and does not read its argument.
 * Kind 1 reads the argument as an IdeaDetailTab and shows that tab's screen. Kind 2 lists search
 * suggestions as dropdown items.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.IdeaDetailTab
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailTitleProvider
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.IdeaDetailViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailListViewModel
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailPublicationsScreen
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.IdeaDetailUpdatesViewModel
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

// kind selects which of the three contents is rendered; the other fields hold that content's arguments
class HotspotOverlayContent private constructor(
    private val kind: Int,
    private val controls: Any,
    private val primary: Any,
    private val text: String,
    private val secondary: Any,
    private val tertiary: Any,
) : @Composable (Any) -> Unit {
    /**
     * Kind 1: controls holds the screen controls, primary the list view model and secondary the
     * updates view model. tertiary holds the idea view model, which supplies the titles for both
     * tabs.
     */
    constructor(
        screenControls: ScreenControls,
        listViewModel: IdeaDetailListViewModel,
        title: String,
        updatesViewModel: IdeaDetailUpdatesViewModel,
        ideaViewModel: IdeaDetailViewModel,
    ) : this(1, screenControls, listViewModel, title, updatesViewModel, ideaViewModel)

    /**
     * Kind 0: the title is passed to the header as its iwNotation, the watchlists view model sits
     * in secondary and the graph state in tertiary.
     */
    constructor(
        viewModel: HotspotViewModel,
        watchlistsViewModel: WatchlistsViewModel,
        graphState: GraphState,
        screenControls: ScreenControls,
        title: String,
    ) : this(0, screenControls, viewModel, title, watchlistsViewModel, graphState)

    /**
     * Kind 2 puts the focus manager in controls and the change callback in tertiary, so in this
     * kind those slots hold no screen controls and no view model.
     */
    constructor(
        autoCompleteResults: List<String>,
        isMenuExpanded: MutableState<Boolean>,
        title: String,
        onValueChange: (String) -> Unit,
        focusManager: FocusManager,
    ) : this(2, focusManager, autoCompleteResults, title, isMenuExpanded, onValueChange)

    @Suppress("UNCHECKED_CAST")
    @Composable
    override operator fun invoke(argument: Any) {
        // Any kind other than 0 or 1 takes the suggestion branch, and only the third constructor
        // sets such a kind.
        when (kind) {
            0 -> HotspotHeaderContent(
                viewModel = primary as HotspotViewModel,
                watchlistsViewModel = secondary as WatchlistsViewModel,
                graphState = tertiary as GraphState,
                screenControls = controls as ScreenControls,
                iwNotation = text,
            )

            1 -> {
                // Invoking a kind 1 object with anything other than an IdeaDetailTab throws
                // ClassCastException.
                val tab = argument as IdeaDetailTab
                val ideaViewModel = tertiary as IdeaDetailViewModel
                // The branch uses ordinals, not enum constants. Ordinal 0 shows the list screen
                // and 1 the publications screen, and any other tab throws, so reordering or adding
                // IdeaDetailTab constants changes what appears.
                when (tab.ordinal) {
                    // The second argument to IdeaDetailTitleProvider matches the ordinal of the
                    // tab being shown.
                    0 -> IdeaDetailListScreen(
                        controls as ScreenControls,
                        primary as IdeaDetailListViewModel,
                        text,
                        IdeaDetailTitleProvider(ideaViewModel, 0),
                    )

                    1 -> IdeaDetailPublicationsScreen(
                        controls as ScreenControls,
                        secondary as IdeaDetailUpdatesViewModel,
                        text,
                        IdeaDetailTitleProvider(ideaViewModel, 1),
                    )

                    else -> throw NoWhenBranchMatchedException()
                }
            }

            else -> {
                val autoCompleteResults = primary as List<String>
                val isMenuExpanded = secondary as MutableState<Boolean>
                // An empty list still shows one item with the no-results text, and tapping it only
                // closes the menu.
                if (autoCompleteResults.isEmpty()) {
                    DropdownMenuItem(
                        text = {
                            Text(text = stringResource(id = R.string.search_no_results))
                        },
                        onClick = { isMenuExpanded.value = false }
                    )
                } else {
                    // These casts run only when there are suggestions, so with an empty list the
                    // callback and focus slots are never read.
                    val onValueChange = tertiary as (String) -> Unit
                    val focusManager = controls as FocusManager
                    // Each string becomes its own item, so duplicates appear twice. A tap sends
                    // the text to the callback, closes the menu, then clears focus.
                    autoCompleteResults
                        .forEach { suggestion ->
                            DropdownMenuItem(
                                text = {
                                    Text(text = suggestion)
                                },
                                onClick = {
                                    onValueChange(suggestion)
                                    isMenuExpanded.value = false
                                    focusManager.clearFocus()
                                }
                            )
                        }
                }
            }
        }
    }
}
